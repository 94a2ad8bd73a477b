/*
 * Screen for the /category/detail route that shows one category's detail page. onCreate styles the
 * status bar, inflates the layout, and lets ARouter fill the autowired fields from the Intent. It
 * then titles the page and hosts a ProductDetailFragment built from those fields. Injection must
 * come before the title and fragment read bigClassic, classicName and position. Views are fetched
 * through getCachedView, which remembers each findViewById result in viewCache.
 */
package org.devio.as.proj.main.fragment.home.category;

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

import app.home.goods.ProductDetailFragment;

@Route(path = "/category/detail")
public final class CategoryDetailDetailActivity extends BaseActivity {

    @Autowired
    public String bigClassic = "";

    @Autowired
    public String classicName = "";

    /**
     * Stays 0 when the Intent carries no "position" extra, because injection falls back to the
     * current value.
     */
    @Autowired
    public int position;

    @Autowired
    public String tabs;

    /**
     * The same tag is used to look the fragment up and to add it, which lets an existing fragment
     * be found again.
     */
    public final String fragmentTag = "GOODS_LIST_FRAGMENT";

    // 缓存 findViewById 的结果
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result from findViewById is stored as null, so it reads as a miss and is looked
        // up again on the next call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();

        // 白色状态栏背景，深色状态栏图标
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.WHITE);

        // The light status bar flag exists only from API 23 (M); on older versions the flags are
        // left as they were.
        decorView.setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_fragment_goods_classic_detail);
        // Must run after setContentView and before the title and fragment code below, which read
        // the injected fields.
        ARouter.getInstance().inject(this);
        ((IconFontTextView) getCachedView(R.id.action_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CategoryDetailDetailActivity.this.onBackPressed();
            }
        });
        TextView category_title = (TextView) getCachedView(R.id.category_title);
        category_title.setText(this.classicName);
        // After recreation the fragment manager already holds the tagged fragment, so it is reused
        // instead of built again.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(this.fragmentTag);
        if (fragment == null) {
            fragment = ProductDetailFragment.Companion.newInstance(this.bigClassic, this.classicName, this.position);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adding only when not yet added avoids a second copy in fragment_container. show() makes
        // a reused fragment visible.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_container, fragment, this.fragmentTag);
        }
        transaction.show(fragment);
        transaction.commit();
    }
}
