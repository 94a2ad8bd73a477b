package app.net.api;

import java.util.List;

import app.net.call.Call;
import app.net.call.annotation.Get;
import app.net.call.annotation.Query;

import org.devio.as.proj.main.model.AllOrder;
import org.devio.as.proj.main.model.WqyprivilegeclassicLeft;
import org.devio.as.proj.main.model.WqyprivilegeclassicRight;

/**
 * Privilege (card and coupon) goods, and the order list of the shop's manager.
 */
public interface PrivilegeApi {
    @Get("privilege/items")
    Call<List<WqyprivilegeclassicRight>> getPrivilegeItemsByCategory(@Query("category") String category, @Query("keyword") String keyword);

    /**
     * The classes of one big class (such as "C大类"), for the category tab's left list.
     */
    @Get("privilege/classics")
    Call<List<WqyprivilegeclassicLeft>> getPrivilegeClassics(@Query("category") String category);

    @Get("manager/orders")
    Call<List<AllOrder>> getAllOrders(@Query("phone") String phone);
}
