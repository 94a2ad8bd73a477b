/*
 * Shows one product category as a row of tabs, the specs (standards) of the selected tab, and the
 * prices and detail text of the chosen spec. onViewCreated reads the category and start index from
 * the arguments, requests the category's rights, and wires the buy, count and service buttons.
 * updateTabs turns the rights into tabs on two tab widgets, and choosing a tab on either one calls
 * loadStandards. loadStandards refills the shared standards list and calls loadDetail and
 * showStandards, and showStandards copies the chosen spec's prices into the price fields and
 * summary views. Every view lookup goes through findCachedViewById, whose cache onDestroyView
 * empties.
 */
package app.home.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.ProStandardBean;
import org.devio.as.proj.main.model.WqyOrderItemLibraryBean;
import org.devio.as.proj.main.model.WqyprivilegeclassicRight;
import org.devio.hi.ui.tab.top.HiTabTopLayout;

import app.chat.ChatClient;
import app.core.PrefsHelper;
import app.net.api.OrderApi;
import app.net.api.PrivilegeApi;
import app.net.call.Callback;
import app.net.call.Response;
import app.network.ApiClient;
import app.ui.base.BaseFragment;
import common.util.ImageLoader;
import kotlin.jvm.internal.Ref;
import lib.ui.tab.common.TabLayout.OnTabSelectedListener;
import lib.ui.tab.top.TabItem;
import ui.item.ListItemWrapper;

import unnamed.ProductCountClickListener;

public final class ProductDetailFragment extends BaseFragment implements app.visitor.listener.ResultListener {
    /**
     * Holds newInstance, which stores the three arguments that onViewCreated reads back.
     */
    public static final Companion Companion = new Companion();

    /**
     * Maps a view id to the view found under the current root view. findCachedViewById fills it
     * lazily and onDestroyView empties it.
     */
    public HashMap viewCache;
    /**
     * Fallback for the two category strings when the arguments lack their keys.
     */
    public final String defaultValue = "1";
    /**
     * Spec grid items built in loadDetail, one for each detail reply whose prices parse.
     */
    public final List<ListItemWrapper<?, ?>> tabItems = new ArrayList<>();
    /**
     * Titles of the current tab build. TabAdapter takes its count and labels from this list, so it
     * must be filled before the navigator gets its adapter.
     */
    public final List<String> tabTitles = new ArrayList<>();
    public boolean isLoaded;

    public String bigClassicName;

    public String classicName;

    /**
     * Index of the tab selected first. It is read from the arguments and is null only when there
     * are none.
     */
    public Integer position;


    /**
     * Standards of the selected tab. loadStandards refills this same list object in place, so the
     * row listeners from showStandards, which hold it, see the new contents.
     */
    public ArrayList<ProStandardBean> standards = new ArrayList<>();

    /**
     * The four prices of the chosen spec are set by showStandards and shown in the summary views.
     * They stay 0 until a spec is chosen.
     */
    public float originPrice;

    public float nowPrice;

    public float returnMoney;

    public float integral;

    /**
     * Order sort id of the last right whose standards loaded. The same value is passed to
     * loadDetail.
     */
    public String orderSortId = "";

    /**
     * Set from the first standard when a tab loads, then from the tapped row.
     */
    public String brandName;

    /**
     * Taken from the detail reply in loadDetail.
     */
    public String cBrandName;

    public String standardName;

    /**
     * Builds the top tabs from the rights list. It does nothing once the fragment is not alive,
     * and position must already hold an index below rights.size().
     */
    public final void updateTabs(List<WqyprivilegeclassicRight> rights) {

        Log.d("HXHG", "position====" + "updateTabs");
        // Nothing is built once the fragment is no longer alive, so a reply that arrives after the
        // view is gone is dropped.
        if (!this.isAlive()) {
            return;
        }

        // One TabItem per right, in the same order, so a tab index is also an index into rights.
        List tabItemList = new ArrayList();
        // A recreated view builds its tabs again, so the titles of the earlier build go.
        this.tabTitles.clear();

        for (WqyprivilegeclassicRight right : rights) {
            int defaultColor = ContextCompat.getColor(this.getContext(), R.color.color_333333);
            int selectedColor = ContextCompat.getColor(this.getContext(), R.color.color_theme);
            TabItem tabItem = new TabItem<>(right.getProtitle(), defaultColor, selectedColor);
            this.tabTitles.add(right.getProtitle());
            tabItemList.add(tabItem);
        }

        // The same rights feed two widgets: this top tab layout and the indicator built below.
        HiTabTopLayout topLayout = (HiTabTopLayout) this.findCachedViewById(R.id.imgsort_tab_top_detail);

        topLayout.setTabs(tabItemList);

        // The listener is added only after this selection, so this call cannot reach the listener
        // added below.
        topLayout.selectTab((TabItem) tabItemList.get(this.position.intValue()));
        topLayout.findTab((TabItem) tabItemList.get(this.position));

        // A tap on a top tab loads the standards of the right at the same index.
        topLayout.addTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index, Object prevInfo, Object nextInfo) {
                ProductDetailFragment.relayTabSelection(ProductDetailFragment.this, rights.get(index));
            }
        });
        // The indicator gets its own navigator over the same rights. Its title views also load
        // standards when selected, so both widgets lead to loadStandards.
        CommonNavigator navigator = new CommonNavigator(this.getActivity());
        // A pivot of 0.25 places a selected title about a quarter of the bar's width from the left
        // when the bar scrolls.
        navigator.setScrollPivotX(0.25f);
        navigator.setAdapter(new TabAdapter(this, rights));
        MagicIndicator indicator = (MagicIndicator) this.findCachedViewById(R.id.magic_indicator_top_detail);
        indicator.setNavigator(navigator);
        // Selecting the start index on the indicator runs onSelected for that title in TabAdapter,
        // which loads that tab's standards.
        Integer selected = this.position;
        if (selected != null) {
            int selectedIndex = selected.intValue();
            ((MagicIndicator) this.findCachedViewById(R.id.magic_indicator_top_detail)).onPageSelected(selectedIndex);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each argument falls back to a default when its key is absent, but is null when the
        // fragment has no arguments at all. newInstance sets all three.
        Bundle arguments = this.getArguments();
        this.bigClassicName = arguments != null ? arguments
                .getString("bigclassic", this.defaultValue) : null;

        arguments = this.getArguments();
        this.classicName = arguments != null ? arguments
                .getString("classicName", this.defaultValue) : null;

        arguments = this.getArguments();
        this.position = arguments != null ? arguments
                .getInt("position", 0) : null;

        LayoutInflater.from(this.getContext()).inflate(R.layout.app_activity_pro_detail_horder, null)
                .findViewById(R.id.app_right_icon)
                .setOnClickListener(new ServiceClickListener(this));

        this.getActivity();
        super.onViewCreated(view, savedInstanceState);

        this.createLayoutManager();
        // The rights request goes out only when both category strings are set. This holds whenever
        // arguments exist, because of the defaults. Its reply goes to RightsResponseCallback.
        String bigClassic = this.bigClassicName;
        if (bigClassic != null) {
            String classic = this.classicName;
            if (classic != null) {
                ApiClient.createService(PrivilegeApi.class)
                        .getPrivilegeItemsByCategory(bigClassic, classic)
                        .enqueue(new RightsResponseCallback(this));
            }
        }

        (
                (LinearLayout)this
                        .findCachedViewById(R.id.lv_buy))
                .setOnClickListener(new ProductCountClickListener(0, this));
        // On a fresh fragment both prices are still 0 here, so the views show 0.0 until
        // showStandards sets them.
        TextView priceView = (TextView)this.findCachedViewById(R.id.tv_pro_money);
        priceView.setText(String.valueOf(this.originPrice));
        priceView = (TextView)this.findCachedViewById(R.id.tv_pro_now_money);
        priceView.setText(String.valueOf(this.nowPrice));
        (
                (LinearLayout)this
                        .findCachedViewById(R.id.lv_del))
                .setOnClickListener(new ProductCountClickListener(1, this));
        (
                (LinearLayout)this
                        .findCachedViewById(R.id.lv_plus))
                .setOnClickListener(new ProductCountClickListener(2, this));
        ((LinearLayout) this.findCachedViewById(R.id.lv_service)).setOnClickListener(new ServiceClickListener(this));

        // The visitor id is read from preferences under a fixed key and used for the chat login
        // below.
        String visitorId = PrefsHelper.INSTANCE.getString("single_visitorID10439601");

        // The login result goes to VisitorCallback, which is built on this fragment.
        ChatClient.login(visitorId, new VisitorCallback(this));

    }

    /**
     * Looks the id up in the cache. On a miss it searches the current root view and stores the
     * result. It returns null without caching when there is no view yet or it is already
     * destroyed. Example: the first call for tv_pro_money searches the root, and later calls
     * return the stored view until the cache is cleared.
     */
    public View findCachedViewById(int id) {

        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View rootView;
        View cachedView = (View)this.viewCache.get(id);
        // A stored null also counts as a miss, so an id missing from the layout is searched for
        // again on every call.
        if (cachedView == null) {
            rootView = this.getView();
            if (rootView == null) {
                cachedView = null;
                return cachedView;
            }

            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    /**
     * Must run when the view goes; otherwise lookups would keep returning views of the destroyed
     * layout.
     */
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing comes after super.onDestroyView, so no lookup can refill the cache from the old
        // root.
        this.clearFindViewByIdCache();
    }

    @Override
    public void onSuccess(String visitorId) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_po_detail;
    }

    /**
     * Requests the standards of one right by its id. A successful reply with at least one standard
     * replaces the contents of standards, records the right's order sort id and requests its
     * detail. It also takes the name and brand of the first standard and shows the rows with that
     * first one chosen. Failed requests, error replies and empty bodies leave the earlier rows as
     * they are.
     */
    public final void loadStandards(WqyprivilegeclassicRight right) {
        ApiClient.createService(OrderApi.class)
                .getProStandardList(String.valueOf(right.getId()))
                .enqueue(new Callback<List<ProStandardBean>>() {
                    @Override
                    public void onResponse(Response response) {
                        if (response.isSuccessful()) {
                            // An empty list has no first standard to start from.
                            if (response.body != null && !((List) response.body).isEmpty()) {
                                // Clears and refills the same list object instead of assigning a
                                // new one.
                                standards.clear();
                                ArrayList list = standards;
                                if (list != null) {
                                    list.addAll((Collection) response.body);
                                }

                                // The right's now price goes into originPrice first. When the
                                // fragment is alive, showStandards then replaces it with the first
                                // standard's original price: a right price of "99.5" gives 99.5,
                                // and a first standard of "129" then gives 129.0. A price that
                                // does not parse leaves the old value.
                                try{
                                    String pronowprice = right.getPronowprice();
                                    originPrice = pronowprice != null ? Float.parseFloat(pronowprice) : null;
                                }catch (Exception e){

                                }

                                orderSortId = right.getOrdersortid();
                                loadDetail(right.getOrdersortid());

                                // Index 0 matches the row that showStandards is told to mark as
                                // chosen below.
                                standardName = ((ProStandardBean)((List)response.body).get(0)).getStandarName();

                                brandName = ((ProStandardBean)((List)response.body).get(0)).getBrandName();

                                showStandards(ProductDetailFragment.this, standards, 0);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                    }
                });
    }

    /**
     * Requests the detail for one order sort id and fills the warranty text and the six usage
     * lines from it. It then wraps the detail as a single standard flagged true and adds a grid
     * item for it to tabItems.
     */
    public final void loadDetail(String ordersortid) {
        ApiClient.createService(OrderApi.class)
                .getOrderItemLibraryBySortId(ordersortid)
                .enqueue(new Callback<WqyOrderItemLibraryBean>() {
                    @Override
                    public void onResponse(Response response) {
                        // A reply after the view is gone has nothing to fill.
                        if (response.body != null && isAlive()) {
                            WqyOrderItemLibraryBean bean = (WqyOrderItemLibraryBean)response.body;
                            cBrandName = bean != null ? bean.getCbrandname() : null;

                            TextView textView = (TextView)ProductDetailFragment.this.findCachedViewById(R.id.tv_arranty);

                            WqyOrderItemLibraryBean detail = (WqyOrderItemLibraryBean)response.body;
                            String arranty = detail != null ? detail.getArranty() : null;
                            textView.setText(arranty);

                            textView = (TextView)ProductDetailFragment.this.findCachedViewById(R.id.tv_comment_1);

                            textView.setText(response.body != null ? ((WqyOrderItemLibraryBean)response.body).getInstructionsforuse1() : null);
                            textView = (TextView)ProductDetailFragment.this.findCachedViewById(R.id.tv_comment_2);

                            textView.setText(response.body != null ? ((WqyOrderItemLibraryBean)response.body).getInstructionsforuse2() : null);
                            textView = (TextView)ProductDetailFragment.this.findCachedViewById(R.id.tv_comment_3);

                            textView.setText(response.body != null ? ((WqyOrderItemLibraryBean)response.body).getInstructionsforuse3() : null);
                            textView = (TextView)ProductDetailFragment.this.findCachedViewById(R.id.tv_comment_4);

                            textView.setText(response.body != null ? ((WqyOrderItemLibraryBean)response.body).getInstructionsforuse4() : null);
                            textView = (TextView)ProductDetailFragment.this.findCachedViewById(R.id.tv_comment_5);

                            textView.setText(response.body != null ? ((WqyOrderItemLibraryBean)response.body).getInstructionsforuse5() : null);
                            textView = (TextView)ProductDetailFragment.this.findCachedViewById(R.id.tv_comment_6);

                            textView.setText(response.body != null ? ((WqyOrderItemLibraryBean)response.body).getInstructionsforuse6() : null);


                            // If any of the three price strings is missing or does not parse, the
                            // catch skips the grid item. The text views above are still filled.
                            try {
                                ArrayList items = new ArrayList();

                                items.add(
                                        new ProStandardBean(
                                                ((WqyOrderItemLibraryBean)response.body).getId(),
                                                ((WqyOrderItemLibraryBean)response.body).getAclassic(),
                                                ((WqyOrderItemLibraryBean)response.body).getAbrandname(),
                                                ((WqyOrderItemLibraryBean)response.body).getProtitle(),
                                                ((WqyOrderItemLibraryBean)response.body).getProhomeimgurl(),
                                                ((WqyOrderItemLibraryBean)response.body).getProoriginprice(),
                                                Float.parseFloat(((WqyOrderItemLibraryBean)response.body).getPronowprice()),
                                                Float.parseFloat(((WqyOrderItemLibraryBean)response.body).getProreturnmoney()),
                                                Float.parseFloat(((WqyOrderItemLibraryBean)response.body).getProintegral()),
                                                true));

                                ArrayList list = items;
                                // The list is wrapped in a Ref so the item's listener holds the
                                // same list as the items built here.
                                Ref.ObjectRef<ArrayList<ProStandardBean>> itemsRef = new Ref.ObjectRef<>();
                                itemsRef.element = items;
                                if (list != null) {
                                    for (Object item : list) {
                                        ProStandardBean standard = (ProStandardBean)item;
                                        ProductDetailFragment.this.tabItems.add(new ProStandardGridItem(standard, true, new ItemSelectListener(itemsRef)));
                                    }
                                }
                            } catch (Exception e) {
                            }

                        }

                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                    }
                });
    }

    /**
     * Shared entry point for both tab widgets to load the standards of the chosen right.
     */
    public static final void relayTabSelection(ProductDetailFragment fragment, WqyprivilegeclassicRight data) {
        fragment.loadStandards(data);
    }

    /**
     * Passes a rights list on to updateTabs.
     */
    public static final void relayTabs(ProductDetailFragment fragment, List rights) {
        fragment.updateTabs(rights);
    }

    /**
     * Rebuilds the spec rows in ln_data from standards and marks the row at position as chosen.
     * Only the chosen row writes its prices into the fragment fields and summary views. Every row
     * gets a listener that rebuilds the list with itself chosen. A position outside the list marks
     * no row and leaves the prices as they were.
     */
    public static final void showStandards(ProductDetailFragment fragment, ArrayList standards, int position) {
        // A reply after the view is gone has no rows to fill.
        if (!fragment.isAlive()) {
            return;
        }
        ((LinearLayout)fragment.findCachedViewById(R.id.ln_data)).removeAllViews();
        int index = 0;

        for(int size = standards.size(); index < size; ++index) {
            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.standard_item, null);
            ImageView proImg = (ImageView)view.findViewById(R.id.proImg);

            ImageLoader.loadImage(proImg, ((ProStandardBean)standards.get(index)).getProImg());
            TextView proTitle = (TextView)view.findViewById(R.id.proTitle);
            proTitle.setText(((ProStandardBean)standards.get(index)).getStandarName());
            TextView proPrice = (TextView)view.findViewById(R.id.proPrice);
            proPrice.setText(String.valueOf(((ProStandardBean)standards.get(index)).getNowPrice()));
            TextView proOriginPrice = (TextView)view.findViewById(R.id.proOriginPrice);
            TextPaint paint = proOriginPrice.getPaint();
            // Strikes through the original price. Setting the flag replaces the paint's other flags.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Puts a fixed label before the stored original price string, which is shown
            // unchanged.
            proOriginPrice.setText("\u5b98\u65b9\u4ef7 \u00a5" + ((ProStandardBean)standards.get(index)).getOriginPrice().toString());
            ImageView imgSelect = (ImageView)view.findViewById(R.id.imgSelect);
            LinearLayout lnItem = (LinearLayout)view.findViewById(R.id.lnItem);

            if (index == position) {
                imgSelect.setVisibility(View.VISIBLE);
                lnItem.setBackgroundResource(R.drawable.t_shape_btn_red);
                // The original price is kept as a string in the bean and is parsed here for the
                // fragment field.
                fragment.originPrice = Float.parseFloat(((ProStandardBean)standards.get(index)).getOriginPrice());
                fragment.nowPrice = ((ProStandardBean)standards.get(index)).getNowPrice();
                TextView textView = (TextView)fragment.findCachedViewById(R.id.tv_pro_money);
                textView.setText(String.valueOf(fragment.originPrice));
                textView = (TextView)fragment.findCachedViewById(R.id.tv_pro_now_money);
                textView.setText(String.valueOf(fragment.nowPrice));
                fragment.returnMoney = ((ProStandardBean)standards.get(index)).getReturnMoney();
                fragment.integral = ((ProStandardBean)standards.get(index)).getProintegral();
                textView = (TextView)fragment.findCachedViewById(R.id.tv_returnmoney);
                textView.setText(String.valueOf(fragment.returnMoney));
                textView = (TextView)fragment.findCachedViewById(R.id.tv_prointernel);
                textView.setText(String.valueOf(fragment.integral));
                TextView moneyView = (TextView)fragment.findCachedViewById(R.id.tv_fumoney);
                moneyView.setText("\u00a5 " + fragment.nowPrice);
                moneyView = (TextView)fragment.findCachedViewById(R.id.tv_coupsemoney);
                // The saving is the original price minus the now price: 199.0 minus 159.0 shows
                // 40.0 after the label.
                moneyView.setText("\u4f18\u60e0\u00a5 " + (fragment.originPrice - fragment.nowPrice));
            } else {
                imgSelect.setVisibility(View.GONE);
                lnItem.setBackgroundResource(R.drawable.t_shape_btn_other);
            }

            // Each row keeps its own index and the list it was drawn from.
            lnItem.setOnClickListener(new StandardClickListener(fragment, index, standards));
            ((LinearLayout)fragment.findCachedViewById(R.id.ln_data)).addView(view);
        }

    }

    /**
     * An empty interface nested here, separate from the ResultListener that the fragment
     * implements.
     */
    public interface ResultListener {
    }

    /**
     * The listener of the spec items built in loadDetail. It holds the standards of those items;
     * SortItemClickListener marks the tapped one in it.
     */
    public static final class ItemSelectListener implements ResultListener {
        public final Ref.ObjectRef<ArrayList<ProStandardBean>> itemsRef;

        public ItemSelectListener(Ref.ObjectRef<ArrayList<ProStandardBean>> itemsRef) {
            this.itemsRef = itemsRef;
        }
    }

    public static final class Companion {
        /**
         * These keys must match the ones read in onViewCreated, and position becomes the tab
         * selected first.
         */
        public final ProductDetailFragment newInstance(String bigclassic, String classicName, int position) {
            Bundle bundle = new Bundle();
            bundle.putString("bigclassic", bigclassic);
            bundle.putString("classicName", classicName);
            bundle.putInt("position", position);
            ProductDetailFragment fragment = new ProductDetailFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }
    }
}
