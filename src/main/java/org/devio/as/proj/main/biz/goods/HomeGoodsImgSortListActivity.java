/*
 * Titled list screen at the ARouter path "/home/goods/list" that hosts a CategoryGoodsFragment for
 * one category. onCreate styles the status bar, inflates a container layout, lets ARouter fill
 * bigClassic and classicName from the intent, and shows classicName as the title. It then adds the
 * fragment under a fixed tag, or reuses the fragment already held under that tag, and the back
 * control calls onBackPressed.
 */
package org.devio.as.proj.main.biz.goods;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;

import androidx.fragment.app.FragmentTransaction;

import app.goods.category.CategoryGoodsFragment;
import app.ui.base.BaseActivity;

import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.util.window.StatusBarUtils;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/home/goods/list")
public final class HomeGoodsImgSortListActivity extends BaseActivity {
    @Autowired
    public String bigClassic = "";
    @Autowired
    public String classicName = "";
    /**
     * Tag that lets onCreate find a fragment the FragmentManager restored after recreation, so a
     * second copy is not added. Each activity has its own manager, so other activities using the
     * same text do not clash.
     */
    public final String fragmentTag = "GOODS_LIST_FRAGMENT";
    public HashMap cachedViews;

    /**
     * Caches findViewById results by resource id; a null result is looked up again on the next
     * call.
     */
    public View getCachedView(int resId) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(resId));
        if (view == null) {
            view = findViewById(resId);
            cachedViews.put(resId, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Here the window and status bar are configured before super.onCreate, unlike the account
        // screens, which call super first.
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        int systemUiVisibility = decorView.getSystemUiVisibility();
        StatusBarUtils.transparencyTheme(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, Color.WHITE);
        // Dark status bar icons (light status bar flag) from API 23 on
        decorView.setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility);
        // After super.onCreate, fragments restored from savedInstanceState are back in the
        // FragmentManager, which the tag lookup below relies on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_container);
        // Injection has to come before the title and fragment use the fields; without it both
        // would see the "" defaults.
        ARouter.getInstance().inject(this);
        ((IconFontTextView) getCachedView(R.id.action_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeGoodsImgSortListActivity.this.onBackPressed();
            }
        });
        TextView category_title = (TextView) getCachedView(R.id.category_title);
        Intrinsics.checkExpressionValueIsNotNull(category_title, "category_title");
        category_title.setText(this.classicName);
        // On first launch this returns null and a new fragment is built from the injected values.
        // After recreation it returns the restored fragment, which keeps its own arguments.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(this.fragmentTag);
        if (fragment == null) {
            fragment = CategoryGoodsFragment.Companion.newInstance(this.bigClassic, this.classicName);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "supportFragmentManager.beginTransaction()");
        // A restored fragment is already added, so add runs only for a newly built one; adding
        // twice would throw.
        if (!fragment.isAdded()) {
            transaction.add(R.id.category_container, fragment, this.fragmentTag);
        }
        // show also makes visible a restored fragment that was hidden; commit schedules the
        // transaction instead of running it at once.
        transaction.show(fragment);
        transaction.commit();
    }
}
