/*
 * Turns the recharge data reply into the recharge screen. It shows the banners, then appends each
 * bean-list entry's call company name to the fragment's callCompanies and builds one top tab per
 * name in the default and selected colours. It selects the first tab and fills the options for
 * entry 0. A tab listener refills the options for the chosen index and sets the fragment's
 * callCompany code, which RechargeClickListener later sends. An unsuccessful reply, an empty body
 * or a failed call clears the fragment's items instead.
 */
package app.goods.category;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.net.call.Callback;
import app.net.call.Response;
import lib.ui.tab.common.TabLayout.OnTabSelectedListener;
import lib.ui.tab.top.TabItem;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.HomeHotRecommentRechareg;
import org.devio.as.proj.main.model.RechargeBeanList;
import org.devio.hi.ui.tab.top.HiTabTopLayout;

public final class RechargeDataCallback implements Callback<HomeHotRecommentRechareg> {
    public final RechargeFragment fragment;

    public RechargeDataCallback(RechargeFragment rechargeFragment) {
        this.fragment = rechargeFragment;
    }

    @Override
    public void onResponse(final Response<HomeHotRecommentRechareg> response) {
        // A failed status and a null body both skip this block and reach setItems(null) at the
        // end.
        if (response.isSuccessful()) {
            HomeHotRecommentRechareg homeHotRecommentRechareg = response.body;
            if (homeHotRecommentRechareg != null) {
                RechargeFragment.showBanner(this.fragment, homeHotRecommentRechareg);
                HomeHotRecommentRechareg homeHotRecommentRechareg2 = response.body;
                if (homeHotRecommentRechareg2 == null) {
                    throw new NullPointerException();
                }
                // Names are appended, not replaced, so tab positions line up with bean-list
                // indexes only when callCompanies starts out empty.
                for (RechargeBeanList rechargeBeanList : homeHotRecommentRechareg2.getRechargeBeanList()) {
                    this.fragment.callCompanies.add(rechargeBeanList.getCallcompany());
                }
                List tabs = new ArrayList();

                // Tabs follow callCompanies order, so tab i stands for bean-list entry i. An empty
                // bean list leaves tabs empty, and the tabs.get(0) below then throws
                // IndexOutOfBoundsException.
                for (String companyName : this.fragment.callCompanies) {
                    // getContext is null once the fragment is detached, so a reply that arrives
                    // after that throws here.
                    Context context = this.fragment.getContext();
                    if (context == null) {
                        throw new NullPointerException();
                    }
                    int defaultColor = ContextCompat.getColor(context, R.color.tab_top_default);
                    Context context2 = this.fragment.getContext();
                    if (context2 == null) {
                        throw new NullPointerException();
                    }
                    int selectedColor = ContextCompat.getColor(context2, R.color.tab_top_selected);
                    tabs.add(new TabItem(companyName, Integer.valueOf(defaultColor), Integer.valueOf(selectedColor)));
                }
                ((HiTabTopLayout) this.fragment.findCachedView(R.id.top_tab_layout_recharge)).setTabs(tabs);
                ((HiTabTopLayout) this.fragment.findCachedView(R.id.top_tab_layout_recharge)).selectTab((TabItem) tabs.get(0));
                ((HiTabTopLayout) this.fragment.findCachedView(R.id.top_tab_layout_recharge)).addTabSelectedListener(new OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int index, Object prevInfo, Object nextInfo) {
                        // The listener holds on to the whole response and reads the bean list
                        // again on each selection, using the tab index as the list index.
                        HomeHotRecommentRechareg homeHotRecommentRechareg = response.body;
                        if (homeHotRecommentRechareg == null) {
                            throw new NullPointerException();
                        }
                        RechargeFragment.showRechargeOption(RechargeDataCallback.this.fragment, index, homeHotRecommentRechareg.getRechargeBeanList());
                        // Map the selected tab to the call company code sent with the recharge request
                        if (index == 0) {
                            // Example: tab 0 sends code 1 and tab 1 sends code 0, so these two are
                            // swapped, while tab 2 keeps 2; any index above 2 leaves the previous
                            // code in place.
                            RechargeDataCallback.this.fragment.callCompany = 1;
                        }

                        if (index == 1) {
                            RechargeDataCallback.this.fragment.callCompany = 0;
                        }

                        if (index == 2) {
                            RechargeDataCallback.this.fragment.callCompany = 2;
                        }
                    }
                });
                HomeHotRecommentRechareg homeHotRecommentRechareg3 = response.body;
                if (homeHotRecommentRechareg3 == null) {
                    throw new NullPointerException();
                }
                // Fills entry 0 directly, which matches the fragment's default callCompany of 1
                // for tab 0.
                RechargeFragment.showRechargeOption(this.fragment, 0, homeHotRecommentRechareg3.getRechargeBeanList());
                return;
            }
        }
        this.fragment.setItems(null);
    }

    @Override
    public void onFailed(Throwable throwable) {
        // A failed call clears the list in the same way as an unusable reply.
        this.fragment.setItems(null);
        Log.d("HXHG", "[首页图片分类的点进去的商品列表]response.data===" + "onFailed");
    }
}
