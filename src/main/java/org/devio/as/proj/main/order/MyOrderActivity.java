/*
 * Behind the "/order/myorder" route, this screen shows the user's orders in a single hosted list
 * fragment, with a white status bar, a back button and a title. onCreate styles the window, sets
 * the layout and injects the intent extras. It then reuses or adds the list fragment for the
 * injected tab and shows a floating customer-service button. onResume shows that button again, and
 * getCachedView memoizes view lookups for the whole activity.
 */
package org.devio.as.proj.main.order;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;

import java.util.HashMap;

import app.chat.ChatClient;
import app.chat.ChatConfig;
import app.order.ui.OrderListFragment;
import app.ui.base.BaseActivity;
import org.devio.as.proj.common.ui.view.IconFontTextView;
import app.core.PrefsHelper;
import org.devio.as.proj.main.R;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/order/myorder")
public final class MyOrderActivity extends BaseActivity {

    /**
     * This tag finds the fragment the FragmentManager restores after recreation, so a second list
     * is not stacked on top.
     */
    public final String fragmentTag = "GOODS_LIST_FRAGMENT";

    @Autowired
    public String classic;

    @Autowired
    public String tab="";

    @Autowired
    public String brandName;

    /**
     * Created lazily by getCachedView and keyed by boxed view id.
     */
    public HashMap viewCache;

    /**
     * Builds the floating service button and wires its click to the chat SDK. On a 1920 px tall
     * screen it sits at the right edge, offset x -30 and y 1920 - 200 = 1720.
     */
    public final void showPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        view.findViewById(R.id.tv_call_submit).setOnClickListener(v -> {
            // With no stored visitor id, the visitor profile is skipped, but the chat still opens
            // below.
            String visitorId = PrefsHelper.INSTANCE.getString("single_visitorID10439601");
            if (visitorId != null) {
                ChatConfig chatConfig = ChatClient.createConfig("YOUR_APP_ID", visitorId);
                String username = PrefsHelper.INSTANCE.getString("local_username");
                chatConfig.visitor.setName(username);
                String phone = PrefsHelper.INSTANCE.getString("local_phonenumber");
                chatConfig.visitor.setPhone(phone);
                chatConfig.visitor.setCompany("示例商城");
                chatConfig.start();
            }
            ChatClient.openChat("YOUR_APP_ID", "1", "",MyOrderActivity.this, null, NoopCallback.INSTANCE);
        });

        EasyFloat.Builder popup = EasyFloat.with(this);
        popup.setSidePattern(SidePattern.RESULT_HORIZONTAL);
        popup.setImmersionStatusBar(true);
        popup.setGravity(Gravity.RIGHT, -30, this.getResources().getDisplayMetrics().heightPixels - 200);
        popup.setLayout(view, null);
        // onCreate and then onResume both call this on first launch. A float with this tag is
        // refused while one shows, so only one button appears.
        popup.setTag("MyOrderActivity");
        popup.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        View decor = window.getDecorView();
        // The current flags are read first so the light-status bit is OR'd in without clearing the
        // bits already set.
        int visibility = decor.getSystemUiVisibility();
        // white status bar; dark status bar icons on API 23+
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(visibility);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_title_container);
        // Injection has to run before the fragment is built, or tab would still hold its default.
        // A missing "tab" extra leaves tab "".
        ARouter.getInstance().inject(this);
        IconFontTextView action_back = (IconFontTextView) this.getCachedView(R.id.action_back);

        action_back.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MyOrderActivity.this.onBackPressed();
            }
        });
        TextView category_title =  (TextView) this.getCachedView(R.id.category_title);
        category_title.setText("我的订单");
        // After recreation, the restored fragment is reused here and keeps its original tab
        // argument, not the one just injected.
        Fragment target = this.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (target == null) {
            Log.d("DEMO","tab1==="+tab);
            target = OrderListFragment.companion.newInstance( tab);
        }

        FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction();
        // This skips adding a restored fragment a second time. show() then makes sure it is
        // visible.
        if (!target.isAdded()) {
            trans.add(R.id.category_container, target, fragmentTag);
        }
        trans.show(target);
        trans.commit();
        showPopup();
    }

    /**
     * The first call per id runs findViewById and stores the result, and later calls return it. If
     * the result is null, it is stored and the lookup repeats next time.
     */
    public View getCachedView( int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)(viewCache.get(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showPopup();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
