/*
 * Hosts the goods list screen at the "/goods/list" route. It configures the status bar, shows the
 * injected title and places one CategoryGoodsFragment, built from the injected category keys, in
 * fl_container. The fragment is first looked up by a fixed tag, so one the FragmentManager already
 * holds is reused instead of being created again. Views are fetched through findCachedView, which
 * keeps them in viewCache.
 */
package app.goods.category;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;

import app.ui.base.BaseActivity;
import com.app.util.window.StatusBarUtils;

@Route(path = "/goods/list")
public final class GoodsListActivity extends BaseActivity {

    @Autowired
    public String title = "";
    @Autowired
    public String bigClassic = "";
    @Autowired
    public String classicName = "";
    public final String fragmentTag = "GOODS_LIST_FRAGMENT";
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        int option = decorView.getSystemUiVisibility();
        // The light-status-bar flag, which draws dark status icons, needs API 23; on older
        // versions the visibility bits are written back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        StatusBarUtils.transparencyTheme(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, Color.WHITE);
        decorView.setSystemUiVisibility(option);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // Injects after setContentView but before title and category keys are read, so they hold
        // routed values instead of "".
        ARouter.getInstance().inject(this);
        ((IconFontTextView) findCachedView(R.id.action_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GoodsListActivity.this.onBackPressed();
            }
        });
        ((TextView) findCachedView(R.id.category_title)).setText(this.title);
        String tag = this.fragmentTag;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // After the activity is recreated, the manager may still hold the tagged fragment; a new
        // one is built only when the lookup finds none.
        if (fragment == null) {
            fragment = CategoryGoodsFragment.Companion.newInstance(this.bigClassic, this.classicName);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The isAdded check keeps a reused fragment from being added twice, while show and commit
        // run in either case.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_container, fragment, tag);
        }
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Cached views are never evicted. A null result is stored but looked up again on the next
     * call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
