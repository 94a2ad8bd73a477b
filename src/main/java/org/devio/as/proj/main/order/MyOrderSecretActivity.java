/*
 * Behind the "/order/mysecret" route, this screen hosts a single SecretOrderFragment for the
 * injected orderId under a white status bar, with a back button and a title. onCreate styles the
 * window, sets the layout and injects the extras before building the fragment from orderId. It
 * then shows a floating service button whose click is handled by ServiceClickListener.
 * getCachedView memoizes view lookups.
 */
package org.devio.as.proj.main.order;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import app.order.ui.SecretOrderFragment;
import app.order.ui.ServiceClickListener;
import app.ui.base.BaseActivity;
import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;

@Route(path = "/order/mysecret")
public final class MyOrderSecretActivity extends BaseActivity {

    public final String fragmentTag = "GOODS_LIST_FRAGMENT";

    @Autowired
    public String orderId="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        View decor = window.getDecorView();
        // The current flags are read first so the light-status bit is OR'd in and the other bits
        // stay set.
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
        this.setContentView(R.layout.activity_order_secret);
        ARouter.getInstance().inject(this);
        IconFontTextView action_back = (IconFontTextView) this.getCachedView(R.id.action_back);
        action_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MyOrderSecretActivity.this.onBackPressed();
            }
        });
        TextView category_title =   (TextView)this.getCachedView(R.id.category_title);
        category_title.setText("我的卡密");
        // A fragment restored after recreation is reused and keeps the orderId it was first built
        // with.
        Fragment target = this.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (target == null) {
            target = SecretOrderFragment.SecretOrderFactory.newInstance(orderId);
        }

        FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction();
        // This skips adding a restored fragment twice. show() makes it visible either way.
        if (!target.isAdded()) {
            trans.add(R.id.container, target, fragmentTag);
        }
        trans.show(target);
        trans.commit();
        // This popup is shown only here, not again in onResume. Its tag is its own: a float is
        // refused while another with its tag shows, and MyOrderActivity's stays up behind this one.
        EasyFloat.Builder popup = EasyFloat.with(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        view.findViewById(R.id.tv_call_submit).setOnClickListener(new ServiceClickListener(this));
        popup.setSidePattern(SidePattern.RESULT_HORIZONTAL);
        popup.setImmersionStatusBar(true);
        // The button sits on the right edge at x -30, with y equal to screen height minus 200 px,
        // e.g. 2400 gives 2200.
        popup.setGravity(Gravity.RIGHT, -30, this.getResources().getDisplayMetrics().heightPixels - 200);
        popup.setLayout(view, null);
        popup.setTag("MyOrderSecretActivity");
        popup.show();
    }

    public HashMap viewCache;

    /**
     * The first lookup per id calls findViewById and caches the result. A null result is cached as
     * null, so that id is looked up again each time.
     */
    public View getCachedView( int id) {
        if (this.viewCache == null) {
            this.viewCache =  new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

}
