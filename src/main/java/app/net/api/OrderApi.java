/*
 * Declares the goods and order endpoints for Retrofit. Lookups of goods, standards and the
 * recharge list are GETs, and placing, paying, refunding and confirming orders are POSTs. Every
 * argument, including the float amounts, is turned into query text through String.valueOf.
 */
package app.net.api;

import java.util.List;

import app.net.call.Call;
import app.net.call.annotation.Get;
import app.net.call.annotation.Post;
import app.net.call.annotation.Query;

import org.devio.as.proj.main.model.GeneratorOrder;
import org.devio.as.proj.main.model.HomeHotRecommentDaixia;
import org.devio.as.proj.main.model.HomeHotRecommentNotice;
import org.devio.as.proj.main.model.HomeHotRecommentRechareg;
import org.devio.as.proj.main.model.HomeImgSortGoodsList;
import org.devio.as.proj.main.model.Msg;
import org.devio.as.proj.main.model.PayParam;
import org.devio.as.proj.main.model.ProStandardBean;
import org.devio.as.proj.main.model.RechargeResponse;
import org.devio.as.proj.main.model.WqyOrderItemLibraryBean;

/**
 * Goods, their standards, phone recharge, and buying, paying and refunding an order.
 */
public interface OrderApi {
    /**
     * bigclassic and classicName are the same keys CategoryGoodsFragment reads from its arguments.
     */
    @Get("goods/list")
    Call<List<HomeImgSortGoodsList>> getImgSortGoodsList(@Query("bigclassic") String bigClassic, @Query("classicName") String classicName);

    @Get("goods/daixia/brands")
    Call<List<HomeHotRecommentDaixia>> getHotRecommendDaixiaList();

    @Get("goods/notice")
    Call<HomeHotRecommentNotice> getHotRecommendNotice(@Query("bigclassic") String bigClassic);

    @Get("goods/recharge")
    Call<HomeHotRecommentRechareg> getHotRecommendRecharge();

    /**
     * Places a phone-recharge order; rechargeReq is the RechargeReq as JSON.
     */
    @Post("order/recharge")
    Call<RechargeResponse> getOrderUp(@Query("rechargeReq") String rechargeReq);

    /**
     * Returns a list of ProStandardBean, the type StandardSelectListener holds.
     */
    @Get("goods/standards")
    Call<List<ProStandardBean>> getProStandardList(@Query("id") String id);

    @Get("goods/library")
    Call<WqyOrderItemLibraryBean> getOrderItemLibraryBySortId(@Query("ordersortid") String orderSortId);

    @Post("order/refund")
    Call<Msg> submitReturnReason(@Query("orderId") String orderId, @Query("reason") String reason);

    /**
     * money and deductAmount are floats, and String.valueOf renders them with a decimal point, so
     * an amount of 10 is sent as 10.0 and 12.5 as 12.5.
     */
    @Post("order/generate")
    Call<GeneratorOrder> generateOrder(@Query("orderid") String orderId, @Query("money") float money, @Query("phonenumber") String phone,
                                       @Query("buyNum") String buyNum, @Query("proIds") String proIds, @Query("proIdsStandardName") String standards,
                                       @Query("brandName") String brandName, @Query("shipRemark") String remark, @Query("deductAmount") float deductAmount);

    /**
     * Sends phone, orderId and openId in that order; the PayParam result is taken from the Call's
     * type argument.
     */
    @Post("order/wxpay")
    Call<PayParam> getWxPayParam(@Query("phone") String phone, @Query("orderId") String orderId, @Query("openId") String openId);

    /** The goods of an order arrived: the order goes from 待收货 to 已完成. */
    @Post("order/confirm")
    Call<Msg> confirmReceipt(@Query("orderId") String orderId);
}
