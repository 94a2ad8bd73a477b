/*
 * Shows the detail of one goods category: onViewCreated reads the category names and tab position
 * from the arguments and requests that category's goods list. loadSortGoods then fetches the
 * standards of one goods entry and stores its title, brand and sort id. It calls loadItemDetail to
 * fill the warranty, usage text and detail images, and renderStandards to draw one row per
 * standard. renderSortTabs builds the title tabs and the indicator from the goods list. The price
 * fields, selectedStandard and standards list are shared between these callbacks, and
 * findViewCached memoizes view lookups until onDestroyView clears them.
 */
package app.goods.standard;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.api.OrderApi;
import app.net.call.Callback;
import app.net.call.Response;
import app.network.ApiClient;
import app.ui.base.BaseFragment;
import common.util.ImageLoader;
import kotlin.jvm.internal.Ref;
import lib.ui.tab.top.TabItem;
import ui.item.ListItemWrapper;
import unnamed.ProductOrderClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.HomeImgSortGoodsList;
import org.devio.as.proj.main.model.ProStandardBean;
import org.devio.as.proj.main.model.WqyOrderItemLibraryBean;
import org.devio.hi.ui.tab.top.HiTabTopLayout;

/**
 * Keeps the state that the network callbacks and click listeners read and write; every view access
 * goes through findViewCached.
 */
public final class ProductDetailFragment extends BaseFragment {
    /**
     * Shared static factory, so callers build instances with the argument keys that onViewCreated
     * expects.
     */
    public static final Factory FACTORY = new Factory();

    /**
     * bigClassicName, classicName and position come from the arguments in onViewCreated and are
     * null when the fragment has no arguments.
     */
    public String bigClassicName;
    public String classicName;
    public Integer position;
    /**
     * Fallback for either category name when its key is absent from the arguments.
     */
    public final String defaultId = "1";

    /**
     * renderStandards overwrites all four values from the selected standard row; onViewCreated
     * prints originPrice and nowPrice before that, so they show 0.0 on a first creation.
     */
    public float originPrice;
    public float nowPrice;
    public float returnMoney;
    public float integral;

    /**
     * Filled only by a successful, non-empty standards reply in loadSortGoods; until then they
     * stay empty strings.
     */
    public String orderSortId = "";
    public String standardName = "";
    public String proTitle = "";
    public String brandName = "";

    /**
     * The standard whose row renderStandards last marked as selected; null until the first render
     * with an in-range index.
     */
    public ProStandardBean selectedStandard;
    /**
     * Created lazily by findViewCached and emptied in onDestroyView, so it only holds views of the
     * current hierarchy.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * One title is appended per goods entry each time renderSortTabs runs.
     */
    public final List<String> tabTitles = new ArrayList<>();
    /**
     * Each successful loadItemDetail reply appends one ProStandardItem here.
     */
    public final List<ListItemWrapper<?, ?>> tabItems = new ArrayList<>();
    /**
     * Its contents are replaced by each successful standards reply, so row indexes in
     * renderStandards match the reply order.
     */
    public ArrayList<ProStandardBean> standards = new ArrayList<>();

    public static final class Factory {
        /**
         * The three bundle keys must match the keys read in onViewCreated, or the fields fall back
         * to the default id and position 0.
         */
        public final ProductDetailFragment newInstance(String bigClassic, String classicName, int position) {
            Bundle bundle = new Bundle();
            bundle.putString("bigclassic", bigClassic);
            bundle.putString("classicName", classicName);
            bundle.putInt("position", position);
            ProductDetailFragment fragment = new ProductDetailFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_po_detail;
    }

    /**
     * Drops cached views so a recreated view hierarchy is searched again instead of reusing
     * detached views.
     */
    public void clearViewCache() {
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments both names become null and the goods request below is skipped.
        bigClassicName = args != null ? args.getString("bigclassic", defaultId) : null;
        classicName = args != null ? args.getString("classicName", defaultId) : null;
        // Boxed so a missing arguments bundle gives null rather than 0.
        position = args != null ? Integer.valueOf(args.getInt("position", 0)) : null;
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // A fragment without a context cannot go on from here
        if (context == null) {
            throw new NullPointerException();
        }
        // The returned layout manager is not kept.
        createLayoutManager();
        String bigClassic = bigClassicName;
        // The goods request runs only when both category names are present; the callback receives
        // the big class name and this fragment.
        if (bigClassic != null) {
            String classic = classicName;
            if (classic != null) {
                ApiClient.createService(OrderApi.class)
                        .getImgSortGoodsList(bigClassic, classic)
                        .enqueue(new GoodsResponseCallback(bigClassic, this));
            }
        }

        ((TextView) findViewCached(R.id.tv_pro_money)).setText(String.valueOf(originPrice));
        ((TextView) findViewCached(R.id.tv_pro_now_money)).setText(String.valueOf(nowPrice));
        ((LinearLayout) findViewCached(R.id.lv_service)).setOnClickListener(new ProductOrderClickListener(0, this));
        ((LinearLayout) findViewCached(R.id.lv_buy)).setOnClickListener(new ProductOrderClickListener(1, this));
        ((LinearLayout) findViewCached(R.id.lv_del)).setOnClickListener(new ProductOrderClickListener(2, this));
        ((LinearLayout) findViewCached(R.id.lv_plus)).setOnClickListener(new ProductOrderClickListener(3, this));
    }

    public interface ItemListener {
    }

    /**
     * Returns the cached view for an id, or searches the current root view and stores the result.
     * With no root view it returns null and caches nothing. An id not found in the layout is
     * stored as null, which reads as a miss, so it is searched again on the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Static entry point used from outside the instance; it just forwards to loadSortGoods.
     */
    public static void selectSortGoods(ProductDetailFragment fragment, HomeImgSortGoodsList data) {
        fragment.loadSortGoods(data);
    }

    public final void loadSortGoods(HomeImgSortGoodsList data) {
        // The standards are requested by the goods entry's id turned into a string.
        ApiClient.createService(OrderApi.class).getProStandardList(String.valueOf(data.getId()))
                .enqueue(new Callback<List<ProStandardBean>>() {
                    @Override
                    public void onResponse(Response<List<ProStandardBean>> response) {
                        // A failed, empty or absent reply leaves every field and the rows
                        // unchanged.
                        if (response.isSuccessful() && response.body != null && response.body.size() > 0) {
                            List<ProStandardBean> body = response.body;
                            orderSortId = data.getOrdersortid();
                            proTitle = data.getProtitle();
                            brandName = data.getAbrandname();
                            // The first standard or its name may be null; standardName then
                            // becomes an empty string.
                            ProStandardBean first = body.get(0);
                            String firstName = first != null ? first.getStandarName() : null;
                            standardName = firstName != null ? firstName : "";
                            // Clear then addAll replaces the list in place, keeping the same
                            // object that earlier row listeners were given.
                            standards.clear();
                            standards.addAll(body);
                            // The item detail request is sent before the rows are drawn; both
                            // replies update the view independently.
                            loadItemDetail(data.getOrdersortid());
                            //默认选择第一个
                            renderStandards(ProductDetailFragment.this, standards, 0);
                        }
                    }

                    // Failures are dropped, so the screen keeps whatever it showed before.
                    @Override
                    public void onFailed(Throwable throwable) {
                    }
                });
    }

    /**
     * Builds one tab per goods entry, titled with its protitle and drawn in two grey colours, then
     * selects the tab at position. position must index an existing tab, so data must not be empty
     * here. The same selection is mirrored on the MagicIndicator through a navigator fed by
     * SortTitleAdapter.
     */
    public static void renderSortTabs(ProductDetailFragment fragment, List<HomeImgSortGoodsList> data) {
        if (fragment.isAlive()) {
            List<TabItem<?>> tabs = new ArrayList<>();
            for (HomeImgSortGoodsList sort : data) {
                int defaultColor = ContextCompat.getColor(fragment.getContext(), R.color.color_bbb);
                int selectedColor = ContextCompat.getColor(fragment.getContext(), R.color.color_999);
                TabItem<?> item = new TabItem<>(sort.getProtitle(), defaultColor, selectedColor);
                fragment.tabTitles.add(sort.getProtitle());
                tabs.add(item);
            }
            HiTabTopLayout tabLayout = (HiTabTopLayout) fragment.findViewCached(R.id.imgsort_tab_top_detail);
            tabLayout.setTabs(tabs);
            tabLayout.selectTab(tabs.get(fragment.position));
            tabLayout.findTab(tabs.get(fragment.position));
            // Tab changes are handed to a callback that holds the fragment and the goods list, so
            // it can map a tab back to its entry.
            tabLayout.addTabSelectedListener(new GoodsItemClickCallback(fragment, data));
            CommonNavigator navigatorLayout = new CommonNavigator(fragment.getActivity());
            // Keeps the selected title about a quarter of the way from the left when the navigator
            // scrolls.
            navigatorLayout.setScrollPivotX(0.25F);
            navigatorLayout.setAdapter(new SortTitleAdapter(fragment, data));
            MagicIndicator indicator = (MagicIndicator) fragment.findViewCached(R.id.magic_indicator_top_detail);
            indicator.setNavigator(navigatorLayout);
            // Moves the indicator to the same index as the selected tab, so both start in step.
            Integer position = fragment.position;
            if (position != null) {
                ((MagicIndicator) fragment.findViewCached(R.id.magic_indicator_top_detail)).onPageSelected(position.intValue());
            }
        }
    }

    public final void loadItemDetail(String orderSortId) {
        // Fills the warranty, six usage lines and four detail images from the item library record
        // for one sort id.
        ApiClient.createService(OrderApi.class).getOrderItemLibraryBySortId(orderSortId)
                .enqueue(new Callback<WqyOrderItemLibraryBean>() {
                    @Override
                    public void onResponse(Response<WqyOrderItemLibraryBean> response) {
                        WqyOrderItemLibraryBean body = response.body;
                        // A reply after the view is gone has nothing to fill.
                        if (body != null && isAlive()) {
                            ((TextView) findViewCached(R.id.tv_arranty)).setText(body.getArranty());
                            ((TextView) findViewCached(R.id.tv_comment_1)).setText(body.getInstructionsforuse1());
                            ((TextView) findViewCached(R.id.tv_comment_2)).setText(body.getInstructionsforuse2());
                            ((TextView) findViewCached(R.id.tv_comment_3)).setText(body.getInstructionsforuse3());
                            ((TextView) findViewCached(R.id.tv_comment_4)).setText(body.getInstructionsforuse4());
                            ((TextView) findViewCached(R.id.tv_comment_5)).setText(body.getInstructionsforuse5());
                            ((TextView) findViewCached(R.id.tv_comment_6)).setText(body.getInstructionsforuse6());
                            // Each of the four image slots is shown and loaded only for a
                            // non-empty URL and hidden otherwise, so an empty URL leaves no blank
                            // image and a slot filled by an earlier reply is hidden.
                            if (!TextUtils.isEmpty(body.getProdetailbottomimgurl1())) {
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.img_detail_1), body.getProdetailbottomimgurl1());
                                findViewCached(R.id.img_detail_1).setVisibility(View.VISIBLE);
                            } else {
                                findViewCached(R.id.img_detail_1).setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(body.getProdetailbottomimgurl2())) {
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.img_detail_2), body.getProdetailbottomimgurl2());
                                findViewCached(R.id.img_detail_2).setVisibility(View.VISIBLE);
                            } else {
                                findViewCached(R.id.img_detail_2).setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(body.getProdetailbottomimgurl3())) {
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.img_detail_3), body.getProdetailbottomimgurl3());
                                findViewCached(R.id.img_detail_3).setVisibility(View.VISIBLE);
                            } else {
                                findViewCached(R.id.img_detail_3).setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(body.getProdetailbottomimgurl4())) {
                                ImageLoader.loadImage((ImageView) findViewCached(R.id.img_detail_4), body.getProdetailbottomimgurl4());
                                findViewCached(R.id.img_detail_4).setVisibility(View.VISIBLE);
                            } else {
                                findViewCached(R.id.img_detail_4).setVisibility(View.GONE);
                            }
                            // Float.parseFloat turns the three price strings into floats, for
                            // example "12.5" into 12.5f. A null or non-numeric string throws and
                            // lands in the catch, so no item is added for that reply.
                            try {
                                ArrayList<ProStandardBean> items = new ArrayList<>();
                                // The origin price is passed on as the raw string, unlike the
                                // three parsed values.
                                items.add(new ProStandardBean(body.getId(),
                                        body.getAclassic(),
                                        body.getAbrandname(),
                                        body.getProtitle(),
                                        body.getProhomeimgurl(),
                                        body.getProoriginprice(),
                                        Float.parseFloat(body.getPronowprice()),
                                        Float.parseFloat(body.getProreturnmoney()),
                                        Float.parseFloat(body.getProintegral()),
                                        true));
                                // The list is wrapped in a Ref holder so the listener shares the
                                // same reference.
                                Ref.ObjectRef<ArrayList<ProStandardBean>> standardsRef = new Ref.ObjectRef<>();
                                standardsRef.element = items;
                                // The list holds one entry, so each reply adds exactly one item.
                                for (ProStandardBean proStandard : items) {
                                    tabItems.add(new ProStandardItem(proStandard, true, new StandardSelectListener(standardsRef)));
                                }
                            } catch (Exception e) {
                                // Unparsable prices leave the item list as it is
                                return;
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                    }
                });
    }

    /**
     * selected is the index of the selected row. Only that row updates the price fields and
     * selectedStandard. If selected is out of range, no row is marked and the fields keep their
     * earlier values.
     */
    public static void renderStandards(ProductDetailFragment fragment, ArrayList<ProStandardBean> standards, int selected) {
        // A reply after the view is gone has no rows to fill, as in renderSortTabs.
        if (!fragment.isAlive()) {
            return;
        }
        ((LinearLayout) fragment.findViewCached(R.id.ln_data)).removeAllViews();
        // The old rows were removed from ln_data first, so repeated calls rebuild the list instead
        // of stacking rows. One row is inflated per standard.
        int size = standards.size();
        for (int index = 0; index < size; index++) {
            // Inflated without a parent; addView at the end of the loop attaches it.
            View standardView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_standard_view, null);
            ImageView proimg = (ImageView) standardView.findViewById(R.id.proImg);
            ImageLoader.loadImage(proimg, standards.get(index).getProImg());
            TextView protitle = (TextView) standardView.findViewById(R.id.proTitle);
            protitle.setText(standards.get(index).getStandarName());
            TextView price = (TextView) standardView.findViewById(R.id.proPrice);
            price.setText(String.valueOf(standards.get(index).getNowPrice()));
            TextView originPrice = (TextView) standardView.findViewById(R.id.proOriginPrice);
            // Draws the official price with a line through it.
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // getOriginPrice is a string, so toString adds nothing; the line reads "官方价 ¥"
            // followed by that string.
            originPrice.setText("官方价 ¥" + standards.get(index).getOriginPrice().toString());
            ImageView imgSelect = (ImageView) standardView.findViewById(R.id.img_select);
            LinearLayout lnGet = (LinearLayout) standardView.findViewById(R.id.ln_get);
            // Only the row at the selected index sets the shared price fields and the header
            // texts.
            if (index == selected) {
                imgSelect.setVisibility(View.VISIBLE);
                lnGet.setBackgroundResource(R.drawable.cart_submit_border);
                // The origin price is parsed from its string, so a non-numeric value throws here
                // and the rows after it are not drawn. With origin "99" and now price 79.0 the
                // header shows ¥ 79.0 and a discount of 20.0.
                fragment.originPrice = Float.parseFloat(standards.get(index).getOriginPrice());
                fragment.nowPrice = standards.get(index).getNowPrice();
                ((TextView) fragment.findViewCached(R.id.tv_pro_money)).setText(String.valueOf(fragment.originPrice));
                ((TextView) fragment.findViewCached(R.id.tv_pro_now_money)).setText(String.valueOf(fragment.nowPrice));
                //商品返利
                fragment.returnMoney = standards.get(index).getReturnMoney();
                //商品返积分
                fragment.integral = standards.get(index).getProintegral();
                ((TextView) fragment.findViewCached(R.id.tv_returnmoney)).setText(String.valueOf(fragment.returnMoney));
                ((TextView) fragment.findViewCached(R.id.tv_prointernel)).setText(String.valueOf(fragment.integral));
                //最终支付金额
                ((TextView) fragment.findViewCached(R.id.tv_fumoney)).setText("¥ " + fragment.nowPrice);
                //优惠金额
                ((TextView) fragment.findViewCached(R.id.tv_coupsemoney))
                        .setText("优惠¥ " + (fragment.originPrice - fragment.nowPrice));
                // Stored so later actions work on the standard currently marked.
                fragment.selectedStandard = standards.get(index);
            } else {
                // Rows that are not selected lose the mark and get the grey border.
                imgSelect.setVisibility(View.GONE);
                lnGet.setBackgroundResource(R.drawable.cart_submit_border_gray);
            }

            // Each row's listener keeps the fragment, the shared list and its own index.
            lnGet.setOnClickListener(new StandardClickListener(fragment, standards, index));

            ((LinearLayout) fragment.findViewCached(R.id.ln_data)).addView(standardView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}
