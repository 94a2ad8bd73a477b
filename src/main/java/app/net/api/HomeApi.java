/*
 * Declares the home-tab and order-list endpoints for Retrofit. Methods without parameters send no
 * query. The order/list calls and orderList each send the phone as their only query.
 */
package app.net.api;

import java.util.List;

import app.net.call.Call;
import app.net.call.annotation.Get;
import app.net.call.annotation.Post;
import app.net.call.annotation.Query;

import org.devio.as.proj.main.model.CardSecret;
import org.devio.as.proj.main.model.HomeHotDaixiaList;
import org.devio.as.proj.main.model.HomeHotRecomment;
import org.devio.as.proj.main.model.HomeModelNew;
import org.devio.as.proj.main.model.HomeTitleListBean;
import org.devio.as.proj.main.model.MyOrderBeanItem;
import org.devio.as.proj.main.model.RedPackage;
import org.devio.as.proj.main.model.SpecialPriceBean;
import org.devio.as.proj.main.model.SpecialPro;
import org.devio.as.proj.main.model.StartLeft;
import org.devio.as.proj.main.model.StartRight;
import org.devio.as.proj.main.model.UpdateVersion;
import org.devio.as.proj.main.model.WanqyHomeTitleBean;

/**
 * The home tab, its dialogs and pages, and the order lists of a phone.
 */
public interface HomeApi {
    @Get("home/data")
    Call<HomeModelNew> homeData();

    /**
     * A list result: Retrofit records the whole type argument, List<HomeHotRecomment>, element
     * type included, as returnType.
     */
    @Get("home/hot/recommend")
    Call<List<HomeHotRecomment>> hotRecommend();

    @Get("home/version/latest")
    Call<UpdateVersion> latestVersion();

    /**
     * Orders with a rebate not yet announced to this phone; each is announced once.
     */
    @Get("home/orders/rebate")
    Call<List<MyOrderBeanItem>> orderList(@Query("phone") String phone);

    @Get("home/special/price")
    Call<SpecialPriceBean> specialPrice();

    @Get("home/special/pro")
    Call<SpecialPro> specialPro(@Query("standName") String standName);

    /**
     * Gives the tab titles; the goods under one title come from getSortDataByTitle, whose request
     * StartApp waits for.
     */
    @Get("home/titles")
    Call<List<WanqyHomeTitleBean>> homeTitles();

    /**
     * The goods of the home tab whose title name is given.
     */
    @Get("home/title/goods")
    Call<List<HomeTitleListBean>> getSortDataByTitle(@Query("title") String title);

    /**
     * The only POST in this interface; every other method here is a GET.
     */
    @Post("home/red/package")
    Call<RedPackage> getRedPackage(@Query("phone") String phone);

    @Get("home/daixia/goods")
    Call<List<HomeHotDaixiaList>> getHotDaixiaByBrand(@Query("brand") String brand);

    @Get("home/starbar/left")
    Call<List<StartLeft>> getStarLeftList();

    @Get("home/starbar/right")
    Call<List<StartRight>> getStarRightList();

    /**
     * Sends both the phone and the order id, in that order.
     */
    @Get("order/card/secrets")
    Call<List<CardSecret>> getCardSecrets(@Query("phone") String phone, @Query("orderId") String orderId);

    /**
     * The order/list calls each take only the phone and differ just in their path: all, pending
     * payment, pending shipment, pending receipt, completed and refund.
     */
    @Get("order/list/all")
    Call<List<MyOrderBeanItem>> getAllUserOrders(@Query("phone") String phone);

    @Get("order/list/pending/payment")
    Call<List<MyOrderBeanItem>> getPendingPaymentOrders(@Query("phone") String phone);

    /**
     * Paid orders waiting to be shipped (the 待发货 tab).
     */
    @Get("order/list/pending/shipment")
    Call<List<MyOrderBeanItem>> getShippedOrders(@Query("phone") String phone);

    @Get("order/list/pending/receipt")
    Call<List<MyOrderBeanItem>> getReceiptOrders(@Query("phone") String phone);

    /**
     * CompletedOrderListFragment loads its list through this call and sends an empty phone when
     * none is stored.
     */
    @Get("order/list/completed")
    Call<List<MyOrderBeanItem>> getCompletedOrders(@Query("phone") String phone);

    @Get("order/list/refund")
    Call<List<MyOrderBeanItem>> getRefundOrders(@Query("phone") String phone);
}
