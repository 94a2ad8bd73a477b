/*
 * Builds the home screen as a list of cells and drives several popups from network replies.
 * onViewCreated enqueues the home data, latest version, order list and special-price requests,
 * each handled by its own callback class. HomeCallback feeds loadHome, which appends a banner cell
 * and a sort grid cell and then requests hot recommendations. OrderSumCallback leads to the rebate
 * dialog, and BargainCallback leads through requestBargain to the bargain dialog. View lookups go
 * through findViewCached, whose cache is emptied in onDestroyView.
 */
package app.home.items;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.core.PrefsHelper;
import app.core.ToastHelper;
import app.home.BannerItem;
import app.home.SortGridItem;
import app.home.TabPagerAdapter;
import app.net.api.HomeApi;
import app.net.call.Callback;
import app.net.call.Response;
import app.network.ApiClient;
import app.route.RouteNavigator;
import app.ui.base.BaseFragment;
import app.ui.dialog.LoadingDialog;
import common.util.ImageLoader;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.HomeModelNew;
import org.devio.as.proj.main.model.HxhgImgSort;
import org.devio.as.proj.main.model.SpecialPriceBean;
import org.devio.as.proj.main.model.SpecialPro;
import org.devio.as.proj.main.model.WanqyHomeTitleBean;
import org.devio.hi.ui.tab.bottom.HiTabBottomLayout;
import ui.item.ListItemWrapper;

public class HomeFragment extends BaseFragment {
    /**
     * Filled by loadHome and loadHomeTitles in the order their replies arrive; this class only
     * ever appends to it.
     */
    public final List<ListItemWrapper<?, ?>> cells = new ArrayList<>();
    /**
     * Built only while null, so a later onViewCreated on the same fragment instance reuses the
     * existing dialog.
     */
    public LoadingDialog loadingView;
    /**
     * Sort entries from the latest non-empty home reply, minus those whose classic name equals the
     * filtered literal; replaced by a new list on each such reply.
     */
    public ArrayList<HxhgImgSort> imgSortList;
    /**
     * Assigned only when local_red_package is false; CloseDialogListener reads it at click time.
     */
    public Dialog promoDialog;
    /**
     * Maps a view id to the view found under the fragment root; created lazily by findViewCached
     * and emptied by clearViewCache.
     */
    public HashMap viewCache;

    /**
     * Static entry used by HomeCallback. If the fragment is no longer alive it returns at once, so
     * a late reply adds no cells and starts no recommendation request.
     */
    public static final void loadHome(HomeFragment fragment, HomeModelNew homeModel) {
        if (!fragment.isAlive()) {
            return;
        }
        // The banner cell goes in first, so it precedes the sort grid in cells.
        if (homeModel.getHomeBannerBeanList() != null) {
            fragment.cells.add(new BannerItem(homeModel.getHomeBannerBeanList()));
        }
        // Any exception while building the grid is swallowed, so the banner cell stays and the
        // recommendation request below still goes out.
        try {
            Collection wanqyImgSortBeanList = homeModel.getWanqyImgSortBeanList();
            if (wanqyImgSortBeanList != null) {
                // An empty list leaves imgSortList as it was and adds no grid cell.
                if (!wanqyImgSortBeanList.isEmpty()) {
                    fragment.imgSortList = new ArrayList<>();
                    Iterable sortList = homeModel.getWanqyImgSortBeanList();
                    for (HxhgImgSort sort : (Iterable<HxhgImgSort>) sortList) {
                        // Calling equals on the literal keeps entries with a null name instead of
                        // throwing. For example, three entries with one matching name give a grid
                        // of two.
                        if (!"测".equals(sort.getClassicName())) {
                            fragment.imgSortList.add(sort);
                        }
                    }
                    ArrayList<HxhgImgSort> imgSorts = fragment.imgSortList;
                    if (imgSorts != null) {
                        fragment.cells.add(new SortGridItem(imgSorts));
                    }
                }
            }
        } catch (Exception ex) {
            // ignore
        }
        // Runs whether or not the sort grid was built; ListAddCallback receives the fragment to
        // handle the reply.
        ApiClient.INSTANCE.createService(HomeApi.class).hotRecommend()
                .enqueue(new ListAddCallback(fragment));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Going through the cache means later lookups of this id skip findViewById.
        HiTabBottomLayout.clipBottomPadding((ViewPager) findViewCached(R.id.view_pager));
        ApiClient.INSTANCE.createService(HomeApi.class).homeData()
                .enqueue(new HomeCallback(this));
        // The red-package promo dialog is built and shown only while the stored local_red_package
        // flag is false.
        if (!PrefsHelper.INSTANCE.getBoolean("local_red_package")) {
            promoDialog = new Dialog(getActivity(), R.style.dialog);
            View redPackageView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_redpackage, null);
            redPackageView.findViewById(R.id.ivClose)
                    .setOnClickListener(new CloseDialogListener(this));
            ImageView imgQiang = (ImageView) redPackageView.findViewById(R.id.imgQiang);
            Animation zoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.zoomin);
            Animation zoomOut = AnimationUtils.loadAnimation(getContext(), R.anim.zoomout);
            imgQiang.setAnimation(zoomIn);
            imgQiang.setAnimation(zoomOut);
            imgQiang.startAnimation(zoomIn);
            imgQiang.startAnimation(zoomOut);
            imgQiang.setOnClickListener(new RedPackageClickListener(this));
            promoDialog.setContentView(redPackageView);
            Window window = promoDialog.getWindow();
            // The dialog is centred and spans the full window width.
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width change takes effect only once the attributes are passed back through
            // setAttributes.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            // Not cancelable, so back presses and outside taps leave the dialog open.
            promoDialog.setCancelable(false);
            if (!promoDialog.isShowing()) {
                promoDialog.show();
            }
        }
        // One loading dialog per fragment instance, inflated with the dialog_progress layout.
        if (loadingView == null) {
            loadingView = new LoadingDialog(getActivity());
            LoadingDialog dialogRef = loadingView;
            if (dialogRef != null) {
                dialogRef.contentView = ToastHelper.inflate(getActivity(), R.layout.dialog_progress);
            }
        }
        LoadingDialog progressDialog = loadingView;
        if (progressDialog != null) {
            // Applied on every call, including when the existing dialog is reused.
            progressDialog.cancelable = false;
        }
        ApiClient.INSTANCE.createService(HomeApi.class)
                .latestVersion().enqueue(new UpdateVersionCallback(this));
        HomeApi homeApi = ApiClient.INSTANCE.createService(HomeApi.class);
        // With no stored number an empty string is sent instead of null, so the order request is
        // still made.
        String phoneStr = PrefsHelper.INSTANCE.getString("local_phonenumber");
        homeApi.orderList(phoneStr != null ? phoneStr : "")
                .enqueue(new OrderSumCallback(this));
        // A matching reply reaches BargainCallback, then showBargainIfNeeded and requestBargain.
        // requestBargain makes a second request before any bargain dialog appears.
        ApiClient.INSTANCE.createService(HomeApi.class)
                .specialPrice().enqueue(new BargainCallback(this));
    }

    /**
     * Shows a non-cancelable rebate dialog whose text joins the two sums with fixed labels. A
     * float sum always prints with a decimal, so moneySum 3 and integral 30 show as 3.0 and 30.
     * The centre image closes the dialog, then opens either the order list or the login route.
     */
    public void showRebateDialog(float moneySum, int integral) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View rebateView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ok, null);
        rebateView.findViewById(R.id.ivClose)
                .setOnClickListener(new RebateDismissListener(dialog));
        ImageView imgQiang = (ImageView) rebateView.findViewById(R.id.imgQiang);
        TextView tvRebate = (TextView) rebateView.findViewById(R.id.tvRebate);
        // A layout without tvRebate still shows the dialog, just without the sums.
        if (tvRebate != null) {
            tvRebate.setText("返现:" + moneySum + ",积分" + integral);
        }
        Animation zoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.zoomin);
        Animation zoomOut = AnimationUtils.loadAnimation(getContext(), R.anim.zoomout);
        imgQiang.setAnimation(zoomIn);
        imgQiang.setAnimation(zoomOut);
        imgQiang.startAnimation(zoomIn);
        imgQiang.startAnimation(zoomOut);
        imgQiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before navigating, so the dialog is gone whichever route follows.
                dialog.dismiss();
                // TextUtils.isEmpty treats null and the empty string alike. A stored number opens
                // HXHG_MY_ORDER with the tab extra; otherwise HXHG_LOGIN opens with no extras.
                if (!TextUtils.isEmpty(PrefsHelper.INSTANCE.getString("local_phonenumber"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tab", "待收货");
                    Context ctx = HomeFragment.this.getContext();
                    RouteNavigator.RouteTarget target = RouteNavigator.RouteTarget.HXHG_MY_ORDER;
                    Postcard postcard = ARouter.getInstance().build(target.path).with(bundle);
                    // An Activity context navigates with request code 1, so that activity can
                    // receive a result. Any other context, null included, takes the plain
                    // navigation call.
                    if (ctx instanceof Activity) {
                        postcard.navigation((Activity) ctx, 1);
                    } else {
                        postcard.navigation(ctx);
                    }
                } else {
                    Context ctx = HomeFragment.this.getContext();
                    RouteNavigator.RouteTarget target = RouteNavigator.RouteTarget.HXHG_LOGIN;
                    Postcard postcard = ARouter.getInstance().build(target.path).with(null);
                    if (ctx instanceof Activity) {
                        postcard.navigation((Activity) ctx, 1);
                    } else {
                        postcard.navigation(ctx);
                    }
                }
            }
        });
        dialog.setContentView(rebateView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Static bridge used by BargainCallback. It adds no check of its own and always calls
     * requestBargain.
     */
    public static final void showBargainIfNeeded(HomeFragment fragment, SpecialPriceBean bean) {
        fragment.requestBargain(bean);
    }

    /**
     * Looks up the product by the bean's stand name. The bean is captured so the buy button can
     * use its product id and names later.
     */
    public final void requestBargain(final SpecialPriceBean priceBean) {
        ApiClient.INSTANCE.createService(HomeApi.class)
                .specialPro(priceBean.getStandName())
                .enqueue(new Callback<SpecialPro>() {
                    @Override
                    public void onResponse(Response<SpecialPro> response) {
                        SpecialPro body = response.body;
                        // A reply after the home screen is gone shows no dialog, as in loadHome.
                        if (response.isSuccessful() && body != null && isAlive()) {
                            showBargainDialog(response.body, priceBean);
                        }
                    }
                    @Override
                    public void onFailed(Throwable throwable) {
                    }
                });
    }

    /**
     * Fills the bargain layout from specialPro: image, brand, standard name and both prices. It
     * then wires the close icon, the checkbox and the buy button before showing the dialog.
     */
    public void showBargainDialog(final SpecialPro specialPro, final SpecialPriceBean priceBean) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View bargainView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bargainprice, null);
        TextView itemTitle = (TextView) bargainView.findViewById(R.id.tvItemTitle);
        ImageView itemImage = (ImageView) bargainView.findViewById(R.id.tvItemImage);
        TextView originPrice = (TextView) bargainView.findViewById(R.id.tvOriginPrice);
        TextView itemPrice = (TextView) bargainView.findViewById(R.id.tvItemPrice);
        TextView tvReturn = (TextView) bargainView.findViewById(R.id.tvReturn);
        TextView buyButton = (TextView) bargainView.findViewById(R.id.tvRmdImg);
        ImageLoader.loadImage(itemImage, specialPro.getProImg());
        itemTitle.setText(specialPro.getBrandName());
        tvReturn.setText(specialPro.getStandarName());
        itemPrice.setText(String.valueOf(specialPro.getNowPrice()));
        TextPaint paint = originPrice.getPaint();
        // strike through the original price
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originPrice.setText("原价 ¥" + specialPro.getOriginPrice());
        ImageView closeButton = (ImageView) bargainView.findViewById(R.id.ivClose);
        closeButton.setOnClickListener(new BargainDismissListener(dialog));
        ((CheckBox) bargainView.findViewById(R.id.cb)).setOnCheckedChangeListener(new DateCheckListener());
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Bundle bundle = new Bundle();
                // The order id, stand name and product name come from priceBean, while the brand
                // and price come from specialPro; num is always 1.
                bundle.putString("ordersortid", String.valueOf(priceBean.getProId()));
                bundle.putInt("num", 1);
                bundle.putString("prostandard", priceBean.getStandName());
                bundle.putString("proIds", priceBean.getProName());
                bundle.putString("brandname", specialPro.getBrandName());
                bundle.putFloat("money", (float) specialPro.getNowPrice());
                // Unlike the rebate dialog's image click, this click leaves the dialog open while
                // navigating.
                RouteNavigator.navigate(RouteNavigator.instance,
                        HomeFragment.this.getContext(), bundle,
                        RouteNavigator.RouteTarget.ORDER_BUY, 0, 8);
            }
        });
        dialog.setContentView(bargainView);
        Window window = dialog.getWindow();
        // Same centred, full-width, non-cancelable window setup as the other two dialogs.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Returns the cached view for id, or else searches the fragment root and caches the result.
     * With no root it returns null and caches nothing. A lookup that finds nothing stores null,
     * and null counts as a miss, so the next call searches again.
     */
    public View findViewCached(int id) {
        if (viewCache == null) { viewCache = new HashMap(); }
        View result = (View) viewCache.get(id);
        if (result == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            result = root.findViewById(id);
            viewCache.put(id, result);
        }
        return result;
    }

    /**
     * Cached views belong to the view hierarchy being destroyed, so clearing them keeps a
     * recreated view from getting old references.
     */
    public void clearViewCache() {
        if (viewCache != null) { viewCache.clear(); }
    }

    /**
     * Uses longVersionCode on API 28 and up and the int versionCode below that. Returns 0 when the
     * package name is not found or the fragment has no activity.
     */
    public long getVersionCode() {
        try {
            Activity ctx = getActivity();
            PackageInfo info = null;
            if (ctx != null && ctx.getApplicationContext() != null) {
                PackageManager pm = ctx.getApplicationContext().getPackageManager();
                if (pm != null) {
                    Context context = getContext();
                    info = pm.getPackageInfo(context != null ? context.getPackageName() : null, 0);
                }
            }
            // On API 28 and up, getLongVersionCode can include major-version bits in the upper 32,
            // so values may exceed int range. For example, versionCode 42 with no major part gives
            // 42 on either branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return info != null ? info.getLongVersionCode() : 0L;
            }
            return info != null ? (long) info.versionCode : 0L;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    /**
     * Appends a tab pager row, then hands the whole cells list to setItems. Failures are
     * ignored.
     */
    public final void loadHomeTitles() {
        ApiClient.INSTANCE.createService(HomeApi.class)
            .homeTitles()
            .enqueue(new Callback<List<WanqyHomeTitleBean>>() {
                @Override
                public void onResponse(Response<List<WanqyHomeTitleBean>> response) {
                    List wanqyHomeTitleBeans = response.body;
                    if (!response.isSuccessful() || wanqyHomeTitleBeans == null || !isAlive()) return;
                    // One TabPagerAdapter is appended per successful reply, placed after whatever
                    // cells loadHome added before it.
                    cells.add(new TabPagerAdapter(wanqyHomeTitleBeans, getChildFragmentManager()));
                    // setItems receives the same list object that the fragment keeps appending to.
                    setItems(cells);
                }
                @Override
                public void onFailed(Throwable throwable) {
                }
            });
    }

    /**
     * Two seconds after a pull to refresh, setItems(null) is posted on the current thread's looper,
     * whether or not any request has finished.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        try {
            // new Handler() binds to the calling thread's looper and throws on a thread without
            // one; the catch swallows that exception.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setItems(null);
                }
            }, 2000L);
        } catch (Exception ex) {
            // ignore
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so no view from the old hierarchy is handed out once the view is
        // rebuilt.
        clearViewCache();
    }
}
