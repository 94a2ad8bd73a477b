/*
 * Behind the "/order/buy" route, this screen collects purchase details from intent extras and
 * hands them to a single hosted RechargeFragment. onCreate styles the status bar white, sets the
 * layout and injects the extras. It then sets the title and back button, and reuses or adds the
 * fragment built from those values. getCachedView memoizes view lookups.
 */
package org.devio.as.proj.main.order;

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

import app.order.ui.RechargeFragment;
import app.ui.base.BaseActivity;
import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;

@Route(path = "/order/buy")
public final class OrderBuyActivity extends BaseActivity {

    public final String fragmentTag = "GOODS_LIST_FRAGMENT";

    /**
     * Stays 0.0f, and num stays 0, when the launching intent lacks the extra.
     */
    @Autowired
    public float money;

    /**
     * These "" defaults become null when the matching extra is absent.
     */
    @Autowired
    public String sortId = "" ;

    @Autowired
    public String proStandard = "";

    @Autowired
    public String proIds = "";

    @Autowired
    public String brandName = "";

    @Autowired
    public int num ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        View decor = window.getDecorView();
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
        this.setContentView(R.layout.activity_order_buy);
        ARouter.getInstance().inject(this);
        TextView category_title = (TextView) this.getCachedView(R.id.category_title);
        category_title.setText("我的订单");

        ((IconFontTextView) this.getCachedView(R.id.action_back))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OrderBuyActivity.this.onBackPressed();
            }
        });
        // A fragment restored after recreation is reused with its original arguments, so extras
        // from a new intent are not applied to it.
        Fragment  target = this.getSupportFragmentManager().findFragmentByTag(this.fragmentTag);
        if (target == null) {
            // Argument order is sort id, quantity, amount, standard, product ids, brand name.
            target = RechargeFragment.Companion.newInstance(this.sortId,this.num,this.money, this.proStandard,this.proIds,this.brandName);
        }

        FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction();
        if (!target.isAdded()) {
            trans.add(R.id.container, target, this.fragmentTag);
        }

        trans.show(target);
        trans.commit();
    }

    public HashMap viewCache;

    /**
     * The first call per id stores the findViewById result, and later calls return it. A null
     * result is stored and looked up again each time.
     */
    public View getCachedView( int id) {
        if (this.viewCache == null) {
            this.viewCache =new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

}
