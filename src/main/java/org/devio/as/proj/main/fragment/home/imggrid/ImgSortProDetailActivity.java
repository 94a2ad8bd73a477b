/*
 * Screen for the /imgsort/detail route that shows a product detail fragment for one image-sort
 * entry. It follows the same steps as the category detail screen: status bar styling, layout
 * inflation, ARouter injection, title text, then attaching the fragment. The fragment comes from
 * app.goods.standard and is created through its FACTORY. The autowired fields must be injected
 * before the title and fragment arguments read them. View lookups go through getCachedView, backed
 * by the lazily created viewCache map.
 */
package org.devio.as.proj.main.fragment.home.imggrid;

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

import app.goods.standard.ProductDetailFragment;

@Route(path = "/imgsort/detail")
public final class ImgSortProDetailActivity extends BaseActivity {

    @Autowired
    public String bigClassic = "";

    @Autowired
    public String classicName = "";

    /**
     * Defaults to 0 when no "position" extra is supplied.
     */
    @Autowired
    public int position;

    /**
     * Used both for findFragmentByTag and for add, so a restored fragment is found under the same
     * tag.
     */
    public final String fragmentTag = "GOODS_LIST_FRAGMENT";

    // 缓存 findViewById 的结果
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Null views are cached as null and therefore looked up again each time.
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
        // Without drawing system bar backgrounds and with translucent status still set, the white
        // color from setStatusBarColor would not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.WHITE);

        // Dark status bar icons need API 23 or later; below that the current visibility flags are
        // written back unchanged.
        decorView.setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_fragment_goods_classic_detail);
        // Fills bigClassic, classicName and position from the Intent; the title and fragment below
        // depend on these values.
        ARouter.getInstance().inject(this);
        ((IconFontTextView) getCachedView(R.id.action_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImgSortProDetailActivity.this.onBackPressed();
            }
        });
        TextView category_title = (TextView) getCachedView(R.id.category_title);
        category_title.setText(this.classicName);
        // A fragment kept by the fragment manager across recreation is reused here rather than
        // rebuilt from the fields.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(this.fragmentTag);
        if (fragment == null) {
            fragment = ProductDetailFragment.FACTORY.newInstance(this.bigClassic, this.classicName, this.position);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The add is skipped for a fragment already attached, so only one instance sits in
        // fragment_container.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_container, fragment, this.fragmentTag);
        }
        transaction.show(fragment);
        transaction.commit();
    }
}
