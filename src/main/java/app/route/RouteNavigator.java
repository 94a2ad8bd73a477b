/*
 * Maps app screens to ARouter paths and opens them. The static navigate filters its bundle and
 * request code through a bit mask and hands them to the instance navigate. That method builds a
 * postcard for the target's path and starts it for a result only when a request code is set and
 * the context is an Activity.
 */
package app.route;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

public final class RouteNavigator {
    /**
     * Shared instance that callers pass to the static navigate, as LoginRequiredToast does.
     */
    public static final RouteNavigator instance = new RouteNavigator();

    public enum RouteTarget {
        GOODS_LIST("商品列表", "/goods/list"),
        CATEGORY_DETAIL("C大类分类的商品详情", "/goods/category/detail"),
        GOODS_LIST_IMG_SORT("首页图片分类", "/home/goods/list"),
        IMG_SORT_PRO_DETAIL("首页图片分类的商品详情", "/imgsort/detail"),
        CATEGORY_PRO_DETAIL("分类商品详情页", "/category/detail"),
        B_PRO_DETAIL("B大类的商品详情", "/b/detail"),
        HXHG_PHONENUMBER_LOGIN("手机号码登录", "/hxhg/phonenumber/login"),
        HXHG_WEB_WEBACTIVITY("手机号码登录", "/web/WebActivity"),
        HXHG_PHONENUMBER_WRITE("手机号码登录输入手机号", "/hxhg/phone/number/login"),
        HXHG_PHONENUMBER_FORGET("忘记密码", "/hxhg/forgetpwd"),
        HXHG_PHONEMSG_LOGIN("手机验证码登录", "/hxhg/use/phonemsg/login"),
        HXHG_MY_ORDER("我的订单", "/order/myorder"),
        CARD_SECRET("我的卡密", "/order/mysecret"),
        ME_MY_WITHDRAW("立即提现", "/me/widthdraw"),
        ME_MY_WITHDRAW_record("提现记录", "/me/widthdraw/record"),
        ME_SETTING("设置", "/me/setting"),
        ORDER_BUY("订单购买页面", "/order/buy"),
        HOME_START_BAR("首页的星巴克", "/home/starbar"),
        ORDER_REFUND("申请退款", "/order/refund"),
        HXHG_LOGIN("注册页面", "/main/biz/account/login"),
        HXHG_PHONENUMBER_REGISTER("手机号码注册", "/hxhg/account/register"),
        GOODS_LIST_HOT_RECOMMEND("热门话费充值", "/home/hot/recommend"),
        GOODS_LIST_HOT_DAIXIA("品牌代下", "/home/hot/daixia"),
        ACCOUNT_LOGIN("登陆", "/account/login"),
        DEGRADE_GLOBAL("全局降级页", "/degrade/global/activity"),
        ALL_INCOME("总收益", "/me/allincome/detail"),
        ALL_ORDER("管理系统的订单", "/manager/orderlist");
        
        public final String path;

        private RouteTarget(String title, String path) {
            this.path = path;
        }
    }

    // Bit 2 of the mask drops the bundle, bit 8 drops the request code
    public static void navigate(RouteNavigator routeNavigator, Context context, Bundle bundle, RouteTarget routeTarget, int givenRequestCode, int mask) {
        // -1 tells navigate there is no request code, so setting mask bit 8 and passing givenRequestCode as -1
        // both give plain navigation; mask 10 drops the bundle too.
        int requestCode = -1;
        // With mask 2 the bundle is dropped, yet a givenRequestCode of 5 still passes through.
        if ((mask & 2) != 0) {
            bundle = null;
        }
        if ((mask & 8) == 0) {
            requestCode = givenRequestCode;
        }
        routeNavigator.navigate(context, bundle, routeTarget, requestCode);
    }

    public final void navigate(Context context, Bundle bundle, RouteTarget routeTarget, int requestCode) {
        // A null destination is rejected by the Kotlin intrinsic, which throws naming the
        // "destination" parameter, so the throw below is never reached.
        if (routeTarget == null) {
            Intrinsics.checkNotNullParameter(routeTarget, "destination");
            throw null;
        }
        Postcard postcard = ARouter.getInstance().build(routeTarget.path).with(bundle);
        // A request code only counts with an Activity context; with any other context, including
        // the null that LoginRequiredToast passes, the code is ignored and navigation is plain.
        if (requestCode != -1 && (context instanceof Activity)) {
            postcard.navigation((Activity) context, requestCode);
        } else {
            postcard.navigation(context);
        }
    }
}
