/*
 * Shows a refund screen for one order item that arrives through the "goodsModel" extra. onCreate
 * styles the status bar, injects the extras, then fills the views from the first product in the
 * item's list. Every view lookup goes through findCachedView's per-id cache. onResume inflates a
 * small panel and shows it as an EasyFloat floating window each time the screen resumes.
 * toUnixSeconds turns a formatted time into epoch seconds as a string.
 */
package org.devio.as.proj.main.order.myorder;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import common.util.ImageLoader;
import kotlin.text.StringsKt;

import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.MyOrderBean;
import org.devio.as.proj.main.model.MyOrderBeanItem;

import app.ui.base.BaseActivity;
import app.core.PrefsHelper;
import app.order.list.ContactServiceClickListener;
import app.order.list.RefundSubmitClickListener;
import app.order.list.ServiceClickListener;

import app.ui.dialog.LoadingDialog;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;

/**
 * 订单退款
 */
@Route(path = "/order/refund")
public final class RefundOrderActivity extends BaseActivity {

    public RefundOrderActivity() {
        // selectable refund reasons (currently unused)
        String[] list_reason = {"券过期了", "所在店无法使用该券", "未收到二维码", "没货了", "扫码没有反应", "今天不用了", "只有一张，另拍了一张", "没有收到劵提取码",
                "不想要了", "没有显示卡密", "商家不给用，一定要app上才行", "链接打不开，客服没人", "星巴克没料了", "楼下星巴克没开，先退了明天再买", "点错了，没有用", "不方便购买", "其他"};
    }

    /**
     * Starts as "", but ARouter injection overwrites it with getStringExtra("orderId"), which
     * gives null when the Intent lacks that extra.
     */
    @Autowired
    public String orderId = "";

    /**
     * Holds the order shown on screen; stays null if no "goodsModel" extra was sent, and every
     * view below guards against that.
     */
    @Autowired
    public MyOrderBeanItem goodsItem;

    @Override public void onCreate(Bundle savedInstanceState) {
        // white status bar with dark status bar icons
        Window window = getWindow();
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.WHITE);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is only applied from API 23 (M) on; on older devices the
        // visibility is written back unchanged, so the icons stay light on the white bar.
        decorView.setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // Fills orderId and goodsItem from the Intent extras through ARouter's injector for this
        // class.
        ARouter.getInstance().inject(this);
        goodsItem=(MyOrderBeanItem)getIntent().getSerializableExtra("goodsModel");
        ((IconFontTextView) findCachedView(R.id.action_back_refund)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // With goodsItem null, the labelled views below show the text "null" after their label,
        // e.g. "订单编号：null", because string concatenation prints a null reference that way.
        MyOrderBean orderBean=null;
        if (goodsItem!=null&&goodsItem.getMyOrderBeanList()!=null){
            // Only the first product of the order is shown; a non-null but empty list throws here,
            // since get(0) has no element to return.
            orderBean=goodsItem.getMyOrderBeanList().get(0);
            if (orderBean!=null){
                // The image is only requested when that first product is non-null; otherwise
                // img_pro keeps whatever the layout gives it.
                ImageLoader.loadImage((ImageView)findCachedView(R.id.img_pro),orderBean.getProImg());
            }
        }
        ((TextView)findCachedView(R.id.tv_title)).setText(goodsItem!=null&&goodsItem.getMyOrderBeanList()!=null&&goodsItem.getMyOrderBeanList().get(0)!=null?goodsItem.getMyOrderBeanList().get(0).getComment():null);
        ((TextView)findCachedView(R.id.tv_order)).setText("订单编号："+(goodsItem!=null?goodsItem.getOrderId():null));
        ((TextView)findCachedView(R.id.tv_money)).setText("¥"+(goodsItem!=null&&goodsItem.getMyOrderBeanList()!=null&&goodsItem.getMyOrderBeanList().get(0)!=null?goodsItem.getMyOrderBeanList().get(0).getDecimalMoney():null));
        ((TextView)findCachedView(R.id.tv_num)).setText("x"+(goodsItem!=null&&goodsItem.getMyOrderBeanList()!=null&&goodsItem.getMyOrderBeanList().get(0)!=null?goodsItem.getMyOrderBeanList().get(0).getProNum():null));
        ((TextView)findCachedView(R.id.tv_order_time)).setText("下单时间："+(goodsItem!=null?goodsItem.getCreatetime():null));
        ((TextView)findCachedView(R.id.tv_copy)).setOnClickListener(new ContactServiceClickListener(this));
        ((TextView)findCachedView(R.id.tv_refund_money)).setText("最高可退："+(goodsItem!=null&&goodsItem.getMyOrderBeanList()!=null&&goodsItem.getMyOrderBeanList().get(0)!=null?goodsItem.getMyOrderBeanList().get(0).getDecimalMoney():null));
        ((EditText)findCachedView(R.id.ed_refund_moeny)).setText(goodsItem!=null&&goodsItem.getMyOrderBeanList()!=null&&goodsItem.getMyOrderBeanList().get(0)!=null?goodsItem.getMyOrderBeanList().get(0).getDecimalMoney():null);
        ((TextView)findCachedView(R.id.tv_refund_phone)).setText("我的号码:"+
                PrefsHelper.INSTANCE.getString("local_phonenumber"));
        // The refund time shows as the shop gives it ("yyyy-MM-dd HH:mm:ss"); a missing one yields "",
        // so the label reads "申请退款时间：" with nothing after it.
        String refundTime=goodsItem!=null&&goodsItem.getRefundtime()!=null?goodsItem.getRefundtime():"";
        ((TextView)findCachedView(R.id.tv_refund_time)).setText("申请退款时间："+refundTime);
        ((TextView)findCachedView(R.id.tv_refund_beizhu)).setText("我的备注："+(goodsItem!=null?goodsItem.getDeliveryInformation():null));
        // Kotlin's StringsKt.equals with ignoreCase false is null-safe, so a null status or any
        // status other than exactly "已退款" or "申请中" hides tv_status.
        if (StringsKt.equals(goodsItem!=null?goodsItem.getStatus():null,"已退款",false)||
             StringsKt.equals(goodsItem!=null?goodsItem.getStatus():null,"申请中",false)){
            ((TextView)findCachedView(R.id.tv_status)).setVisibility(View.VISIBLE);
            ((TextView)findCachedView(R.id.tv_status)).setText(goodsItem!=null?goodsItem.getStatus():null);

        }else {
            ((TextView)findCachedView(R.id.tv_status)).setVisibility(View.GONE);
        }


        ((TextView)findCachedView(R.id.tv_phonenumber)).setOnClickListener(new RefundSubmitClickListener(this));
    }
@Override public void onResume() {
    super.onResume();
    // Inflated anew on every resume; the submit button inside it gets a ServiceClickListener bound
    // to this activity.
    View view=LayoutInflater.from(this).inflate(R.layout.pop_list,null);
    view.findViewById(R.id.tv_call_submit).setOnClickListener(new ServiceClickListener(this));
    EasyFloat.Builder builder = EasyFloat.with(this);
    builder.setSidePattern(SidePattern.RESULT_HORIZONTAL);
    builder.setImmersionStatusBar(true);
    // Anchored to the right edge, 30 px in, with a vertical offset 200 px above the screen height,
    // e.g. 1720 on a 1920 px tall display.
    builder.setGravity(Gravity.RIGHT,-30,getResources().getDisplayMetrics().heightPixels-200);
    builder.setLayout(view, null);
    // The tag names this window so EasyFloat can find it again by the activity's name.
    builder.setTag("RefundOrderActivity");
    builder.show();
}

    /**
     * Seconds since the epoch in the device time zone, parsed with the pattern. Milliseconds are
     * truncated by /1000. Any exception, including null input, returns "".
     */
    public final String toUnixSeconds(String time, String pattern){
        String returned="";
        try {
            // The format uses the device's default locale and time zone, so "1970-01-01 08:00:00"
            // with pattern "yyyy-MM-dd HH:mm:ss" on a UTC+8 device returns "0".
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = sdf.parse(time);
            // Integer division drops the milliseconds, e.g. a date of 1500 ms gives 1.
            long secondTime = date.getTime()/1000;
            returned=String.valueOf(secondTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returned;
    }
    /**
     * Raw map from an Integer view id to its View, created lazily on the first lookup.
     */
    public HashMap viewCache;

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cachedView = (View) viewCache.get(Integer.valueOf(id));
        // A missing view is stored as null, and since get then returns null again, every later
        // call for that id repeats findViewById.
        if (cachedView == null) {
            cachedView = findViewById(id);
            viewCache.put(Integer.valueOf(id), cachedView);
        }

        return cachedView;
    }
    public LoadingDialog loadingDialog;

    public final LoadingDialog getLoadingDialog(){
        return loadingDialog;
    }
    /**
     * Only stores the reference; nothing here shows or dismisses the dialog.
     */
    public final void setLoadingDialog(LoadingDialog loadingDialog){
        this.loadingDialog=loadingDialog;
    }

}
