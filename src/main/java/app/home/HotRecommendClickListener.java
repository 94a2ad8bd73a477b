/*
 * Handles a tap on a hot recommendation by comparing its recommentname with four fixed names.
 * Intrinsics.areEqual is null-safe, so a null name matches nothing. The first and third names open
 * routed goods lists, passing the name in a Bundle. The second opens a web page with the item's
 * weburl. The fourth starts a chat session with visitor data from PrefsHelper and a preset
 * message. Any other name does nothing.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.weblibrary.Bean.WebProphetMessage;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatClient;
import app.chat.ChatConfig;

import app.core.PrefsHelper;
import app.route.RouteNavigator;
import app.route.RouteNavigator.RouteTarget;

import org.devio.as.proj.main.model.HomeHotRecomment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class HotRecommendClickListener implements View.OnClickListener {
    public final HotRecommendAdapter.PageGridAdapter owner;
    /**
     * The same ObjectRef that was filled when the cell was bound. It is read only when the cell is
     * clicked.
     */
    public final Ref.ObjectRef<HomeHotRecomment> item;

    public HotRecommendClickListener(HotRecommendAdapter.PageGridAdapter owner, Ref.ObjectRef<HomeHotRecomment> item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        // The checks are separate ifs rather than else-ifs. Because the four names differ, at most
        // one branch runs.
        if (Intrinsics.areEqual(this.item.element.getRecommentname(), "话费充值")) {
            Bundle bundle = new Bundle();
            bundle.putString("recommentname", this.item.element.getRecommentname());
            RouteNavigator.navigate(RouteNavigator.instance, this.owner.context, bundle, RouteTarget.GOODS_LIST_HOT_RECOMMEND, 0, 8);
        }

        if (Intrinsics.areEqual(this.item.element.getRecommentname(), "外卖红包")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", this.item.element.getWeburl());
            Context context = this.owner.context;
            RouteTarget target = RouteTarget.HXHG_WEB_WEBACTIVITY;
            Postcard postcard = ARouter.getInstance().build(target.path).with(bundle);
            // From an Activity, the route is opened with request code 1 so a result can come back.
            // Other contexts use the plain navigation call.
            if (context instanceof Activity) {
                postcard.navigation((Activity)context, 1);
            } else {
                postcard.navigation(context);
            }
        }

        if (Intrinsics.areEqual(this.item.element.getRecommentname(), "品牌代下")) {
            Bundle bundle = new Bundle();
            bundle.putString("recommentname", this.item.element.getRecommentname());
            RouteNavigator.navigate(RouteNavigator.instance, this.owner.context, bundle, RouteTarget.GOODS_LIST_HOT_DAIXIA, 0, 8);
        }

        if (Intrinsics.areEqual(this.item.element.getRecommentname(), "电影代下")) {
            // 获取访客标记
            String visitorID = String.valueOf(PrefsHelper.INSTANCE.getString("single_visitorID10439601"));
            // The config is built from a visitor id kept in PrefsHelper, then filled with the
            // stored name and phone before start.
            ChatConfig config = ChatClient.INSTANCE.createConfig("YOUR_KF_ID", visitorID);

            // 设置访客名称
            String name = PrefsHelper.INSTANCE.getString("local_username");
            config.visitor.setName(name);

            // 设置访客电话
            String phone = PrefsHelper.INSTANCE.getString("local_phonenumber");
            config.visitor.setPhone(phone);

            // 设置访客公司
            config.visitor.setCompany("示例商城");
            // start() runs on the config before openChat, which opens chat with the one preset
            // message of type "1" and the EmptyCallback.
            config.start();
            WebProphetMessage msg = new WebProphetMessage();
            msg.setMsg("电影代下");
            msg.setType("1");
            List<WebProphetMessage> msgList = new ArrayList<>();
            msgList.add(msg);
            ChatClient.INSTANCE.openChat("YOUR_KF_ID", "1", "",
                    this.owner.context, msgList, EmptyCallback.INSTANCE);
        }
    }


}
