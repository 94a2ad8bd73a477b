/*
 * Opens the extraction link of one card secret in the web page screen. A click takes the card's
 * kamiUrl, drops everything before its first "h", and routes with the rest as the "url" extra. It
 * uses request code 1 when the adapter's context is an Activity and no request code otherwise.
 */
package app.order.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import app.route.RouteNavigator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 查看提取链接
 */
public final class KamiUrlClickListener implements View.OnClickListener {
    public final SecretCardAdapter kamiItem;

    @Override
    public final void onClick(View view) {
        final String kamiUrl = (kamiItem.getCard().getKamiUrl());
        final String url = kamiUrl.substring(StringsKt.indexOf(kamiUrl, "h", 0, false));
        final Bundle extras = new Bundle();
        extras.putString("url", url);
        final Context context = kamiItem.context;

        RouteNavigator.RouteTarget target = RouteNavigator.RouteTarget.HXHG_WEB_WEBACTIVITY;
        if (target == null) {
            Intrinsics.checkNotNullParameter(target, "destination");
            throw null;
        } else { // 跳转到提取链接页面
            Postcard postcard = ARouter.getInstance().build(target.path).with(extras);
            if (!(context instanceof Activity)) {
                postcard.navigation(context);
                return;
            }

            postcard.navigation((Activity) context, 1);
            return;
        }
    }

    public KamiUrlClickListener(SecretCardAdapter kamiItem) {
        this.kamiItem = kamiItem;
    }
}
