/*
 * Fragment for the phone recharge screen. Once its view exists, it fills the phone field from
 * PrefsHelper, requests the recharge data that RechargeDataCallback renders, and attaches
 * RechargeClickListener to the recharge button. The callback and the listeners write the shared
 * fields callCompanies, callCompany, lowCharge and originPrice, and those values are read when an
 * order is sent. Views are found through findCachedView, a per-id cache that is emptied in
 * onDestroyView. showBanner builds the banners and the adapter list, and showRechargeOption fills
 * the six price tiles for one tab.
 */
package app.goods.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.base.BaseFragment;
import app.core.PrefsHelper;
import app.network.ApiClient;
import app.net.api.OrderApi;
import app.home.adapter.BannerAdapter;
import home.recharge.ui.RechargeListAdapter;
import ui.banner.core.BannerModel;
import unnamed.PaymentOptionClickListener;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.HXRechargeBanner;
import org.devio.as.proj.main.model.HomeHotRecommentRechareg;
import org.devio.as.proj.main.model.RechargeBeanList;
import org.devio.hi.ui.banner.HiBanner;

public final class RechargeFragment extends BaseFragment {
    /**
     * Holds the factory for new instances.
     */
    public static final Companion Companion = new Companion();
    /**
     * Maps a view id to its View. It is created on first lookup and may hold a null entry for an
     * id the layout lacks.
     */
    public HashMap viewCache;

    @Autowired
    public String recommentName;
    /**
     * Call company names, appended by RechargeDataCallback in bean-list order, so index i matches
     * top tab i.
     */
    public final List<String> callCompanies = new ArrayList();
    /**
     * Sent as the request's lowcharge flag; it is false unless set.
     */
    public boolean lowCharge;
    /**
     * Starts at 1, the code that tab 0 maps to, so a submission made before any tab change sends
     * 1.
     */
    public int callCompany = 1;
    /**
     * Sent as the request's originPrice. showRechargeOption sets it to the first low-charge tile's
     * amount, and it is empty until then.
     */
    public String originPrice = "";

    public final void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the name under "recommentname" in the fragment arguments; onCreate reads that key
         * from the host activity's intent instead.
         */
        public final Fragment newInstance(String recommentName) {
            Bundle bundle = new Bundle();
            bundle.putString("recommentname", recommentName);
            Fragment recommentFragment = new RechargeFragment();
            recommentFragment.setArguments(bundle);
            return recommentFragment;
        }
    }

    /**
     * Returns the cached view for an id, or looks it up under the root view and caches it. For
     * example, a first call for tv_money searches the tree and later calls hit the map. An id that
     * is not found caches null, and the next call treats that as a miss and searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            // getView is null before the view is created and after it is destroyed; the method
            // then returns null and caches nothing.
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_recharge;
    }

    /**
     * Empties the map but keeps it, so later lookups refill it from the current view.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = getActivity();
        Intent intent;
        String name;
        // Reads the extra from the host activity's intent, not from this fragment's arguments.
        if (activity != null && (intent = activity.getIntent()) != null) {
            name = intent.getStringExtra("recommentname");
        } else {
            name = null;
        }
        String.valueOf(name);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Injects the @Autowired fields, such as recommentName, before the view setup that
        // follows.
        ARouter.getInstance().inject(this);
        ((EditText) findCachedView(R.id.ed_phonenumber)).setText(PrefsHelper.INSTANCE.getString("local_phonenumber"));

        //获取商品列表HXRechargeBanner HomeHotRecommentRechareg
        ApiClient.INSTANCE.createService(OrderApi.class).getHotRecommendRecharge().enqueue(new RechargeDataCallback(this));
        ((TextView) findCachedView(R.id.tv_recharge)).setOnClickListener(new RechargeClickListener(this));
    }

    /**
     * Builds one BannerItem per banner URL and fills the HiBanner with them. It adds a
     * BannerAdapter and a RechargeListAdapter only when the banner list is present, sets the
     * notice text and passes the adapters to setItems. Example: three banners give three
     * BannerItems and two adapters; a null banner list gives empty banner data and an empty
     * adapter list.
     */
    public static final void showBanner(RechargeFragment rechargeFragment, HomeHotRecommentRechareg rechareg) {
        // When isAlive returns false, nothing on screen is touched.
        if (rechargeFragment.isAlive()) {
            // list collects the adapters for setItems, and bannerList holds the models for
            // HiBanner.
            List list = new ArrayList<>();
            List bannerList = new ArrayList<>();
            // A reply without a banner list shows no banners.
            if (rechareg.getWanqyBannerList() != null) {
                for (HXRechargeBanner banner : rechareg.getWanqyBannerList()) {
                    BannerModel bannerItem = new BannerItem();
                    bannerItem.url = banner.getBannerurl();
                    bannerList.add(bannerItem);
                }
                // A single banner turns auto play off; with more banners the HiBanner setting is
                // left as it is.
                if (rechareg.getWanqyBannerList().size() == 1) {
                    ((HiBanner) rechargeFragment.findCachedView(R.id.hi_banner)).setAutoPlay(false);
                }
            }
            ((HiBanner) rechargeFragment.findCachedView(R.id.hi_banner)).setBannerData(bannerList);
            ((HiBanner) rechargeFragment.findCachedView(R.id.hi_banner)).setBindAdapter(ImageBinder.INSTANCE);
            if (rechareg.getWanqyBannerList() != null) {
                List<HXRechargeBanner> wanqyBannerList = rechareg.getWanqyBannerList();
                if (wanqyBannerList == null) {
                    throw new NullPointerException();
                }
                list.add(new BannerAdapter(wanqyBannerList));
            }
            // The recharge list adapter also depends on the banner list being present, not just on
            // the bean list.
            if (rechareg.getWanqyBannerList() != null) {
                list.add(new RechargeListAdapter(rechareg, rechargeFragment.getChildFragmentManager()));
            }
            ((TextView) rechargeFragment.findCachedView(R.id.tv_notice_daixia)).setText(rechareg.getBraoadMsg());
            // This passes a list that may be empty, while the failure paths pass null.
            rechargeFragment.setItems(list);
        }
    }

    /**
     * index is a tab index and must be a valid index into list. Example: a low discount of "9.5" is
     * shown as "9.5折".
     */
    public static final void showRechargeOption(RechargeFragment rechargeFragment, int index, List list) {
        ((TextView) rechargeFragment.findCachedView(R.id.tv_man)).setText(((RechargeBeanList) list.get(index)).getLowcharge());
        ((TextView) rechargeFragment.findCachedView(R.id.tv_kuai)).setText(((RechargeBeanList) list.get(index)).getQuickcharge());
        ((TextView) rechargeFragment.findCachedView(R.id.tv_rechange_time_1)).setText(((RechargeBeanList) list.get(index)).getLowchargecomment());
        ((TextView) rechargeFragment.findCachedView(R.id.tv_rechange_time_2)).setText(((RechargeBeanList) list.get(index)).getQuickchargecomment());

        ((TextView) rechargeFragment.findCachedView(R.id.tv_discont1)).setText(((RechargeBeanList) list.get(index)).getLowdiscount1() + "折");
        ((TextView) rechargeFragment.findCachedView(R.id.tv_discont2)).setText(((RechargeBeanList) list.get(index)).getLowdiscount2() + "折");
        // TextUtils.isEmpty counts null as empty. INVISIBLE hides the third low tile but keeps its
        // space, so the layout does not shift.
        if (TextUtils.isEmpty(((RechargeBeanList) list.get(index)).getLowdiscount3())) {
            ((RelativeLayout) rechargeFragment.findCachedView(R.id.rl_out_3)).setVisibility(View.INVISIBLE);
        } else {
            ((RelativeLayout) rechargeFragment.findCachedView(R.id.rl_out_3)).setVisibility(View.VISIBLE);
        }

        ((TextView) rechargeFragment.findCachedView(R.id.tv_rechage_money1)).setText(((RechargeBeanList) list.get(index)).getLowmoney1());
        ((TextView) rechargeFragment.findCachedView(R.id.tv_money)).setText(((RechargeBeanList) list.get(index)).getLowrealmoney1());
        // Together with tv_money, this sets the request's default prices from tile one: the face
        // amount goes to originPrice and the real amount to decimalMoney.
        rechargeFragment.originPrice = ((RechargeBeanList) list.get(index)).getLowmoney1();
        ((TextView) rechargeFragment.findCachedView(R.id.tv_man_shou_1)).setText(((RechargeBeanList) list.get(index)).getLowrealmoney1());
        ((TextView) rechargeFragment.findCachedView(R.id.tv_rechage_money2)).setText(((RechargeBeanList) list.get(index)).getLowmoney2());
        ((TextView) rechargeFragment.findCachedView(R.id.tv_man_shou_2)).setText(((RechargeBeanList) list.get(index)).getLowrealmoney2());
        // Tile 3 is filled the same way; PaymentOptionClickListener reads tv_man_shou_3 and
        // tv_rechage_money when it is chosen.
        ((TextView) rechargeFragment.findCachedView(R.id.tv_discont3)).setText(((RechargeBeanList) list.get(index)).getLowdiscount3() + "折");
        ((TextView) rechargeFragment.findCachedView(R.id.tv_rechage_money)).setText(((RechargeBeanList) list.get(index)).getLowmoney3());
        ((TextView) rechargeFragment.findCachedView(R.id.tv_man_shou_3)).setText(((RechargeBeanList) list.get(index)).getLowrealmoney3());

        ((TextView) rechargeFragment.findCachedView(R.id.tv_discont_quick_1)).setText(((RechargeBeanList) list.get(index)).getQuickdiscount1() + "折");
        ((TextView) rechargeFragment.findCachedView(R.id.tv_discont_quick_2)).setText(((RechargeBeanList) list.get(index)).getQuickdiscount2() + "折");
        ((TextView) rechargeFragment.findCachedView(R.id.tv_discont_quick_3)).setText(((RechargeBeanList) list.get(index)).getQuickdiscount3() + "折");

        ((TextView) rechargeFragment.findCachedView(R.id.tv_rechage_money_quick_1)).setText(((RechargeBeanList) list.get(index)).getQuickmoney1());
        ((TextView) rechargeFragment.findCachedView(R.id.tv_rechage_money_quick_2)).setText(((RechargeBeanList) list.get(index)).getQuickmoney2());
        ((TextView) rechargeFragment.findCachedView(R.id.tv_rechage_money_quick_3)).setText(((RechargeBeanList) list.get(index)).getQuickmoney3());

        ((TextView) rechargeFragment.findCachedView(R.id.tv_quick_shou_1)).setText(((RechargeBeanList) list.get(index)).getQuickrealmoney1());
        ((TextView) rechargeFragment.findCachedView(R.id.tv_quick_shou_2)).setText(((RechargeBeanList) list.get(index)).getQuickrealmoney2());
        ((TextView) rechargeFragment.findCachedView(R.id.tv_quick_shou_3)).setText(((RechargeBeanList) list.get(index)).getQuickrealmoney3());
        // Shows or hides the third quick tile by the same rule, based on quickdiscount3.
        if (TextUtils.isEmpty(((RechargeBeanList) list.get(index)).getQuickdiscount3())) {
            ((RelativeLayout) rechargeFragment.findCachedView(R.id.rl_out_6)).setVisibility(View.INVISIBLE);
        } else {
            ((RelativeLayout) rechargeFragment.findCachedView(R.id.rl_out_6)).setVisibility(View.VISIBLE);
        }
        ((RelativeLayout) rechargeFragment.findCachedView(R.id.rl_out_1)).setOnClickListener(new PaymentOptionClickListener(0, rechargeFragment));
        ((RelativeLayout) rechargeFragment.findCachedView(R.id.rl_out_2)).setOnClickListener(new PaymentOptionClickListener(1, rechargeFragment));
        ((RelativeLayout) rechargeFragment.findCachedView(R.id.rl_out_3)).setOnClickListener(new PaymentOptionClickListener(2, rechargeFragment));
        ((RelativeLayout) rechargeFragment.findCachedView(R.id.rl_out_4)).setOnClickListener(new PaymentOptionClickListener(3, rechargeFragment));
        ((RelativeLayout) rechargeFragment.findCachedView(R.id.rl_out_5)).setOnClickListener(new PaymentOptionClickListener(4, rechargeFragment));
        ((RelativeLayout) rechargeFragment.findCachedView(R.id.rl_out_6)).setOnClickListener(new PaymentOptionClickListener(5, rechargeFragment));
        // Tiles rl_out_1 to rl_out_6 get indexes 0 to 5, with the low tiles first and then the
        // quick tiles. Running tile 0's handler directly, with a null view, selects the first low
        // option each time a tab's options are filled.
        new PaymentOptionClickListener(0, rechargeFragment).onClick(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so cached references are dropped here and a recreated
        // view is looked up fresh.
        clearViewCache();
    }
}
