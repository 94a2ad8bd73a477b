/*
 * Shows the signed-in user's orders in a full-screen list. onCreate builds the RecyclerView with a
 * fixed-size linear layout and attaches the shared refresh and item-click listeners. It then shows
 * a loading dialog that cannot be cancelled and starts an asynchronous getAllOrders request keyed
 * by the stored phone number, passing the activity to OrderListCallback. Views are looked up
 * through getCachedView, which stores each findViewById result by id.
 */
package org.devio.as.proj.main.manager;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;

import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;

import app.core.ToastHelper;
import app.core.PrefsHelper;
import app.network.ApiClient;
import app.net.api.PrivilegeApi;
import app.order.BackClickListener;
import app.order.OrderItemClickListener;
import app.order.OrderListAdapter;
import app.order.OrderListCallback;
import app.order.OrderRefreshListener;
import app.ui.dialog.LoadingDialog;

/**
 * The route path lets ARouter open this screen by "/manager/orderlist" instead of by class.
 */
@Route(path = "/manager/orderlist")
public final class OrderListActivity extends AppCompatActivity {
  public OrderListAdapter adapter;

  public LoadingDialog loadingDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both window requests must come before setContentView, because requesting a feature after
    // content is added throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_order_list);
    ((RecyclerView) getCachedView(R.id.rv_list)).setHasFixedSize(true);
    ((RecyclerView) getCachedView(R.id.rv_list)).setLayoutManager(new LinearLayoutManager(this));
    adapter = new OrderListAdapter();
    ((IconFontTextView) getCachedView(R.id.action_back)).setOnClickListener(new BackClickListener(this));
    ((SwipeRefreshLayout) getCachedView(R.id.swiprefresh)).setOnRefreshListener(OrderRefreshListener.instance);
    if (adapter != null) {
      adapter.setOnItemChildClickListener(OrderItemClickListener.instance);
    }
    ((RecyclerView) getCachedView(R.id.rv_list)).setAdapter(adapter);
    // The dialog is inflated once and kept in the field. cancelable is cleared so a back press
    // cannot close it while the request runs.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this);
      if (loadingDialog != null) {
        loadingDialog.contentView = ToastHelper.inflate(this, R.layout.loading_dialog);
      }
    }
    if (loadingDialog != null) {
      loadingDialog.cancelable = false;
    }
    if (loadingDialog != null) {
      loadingDialog.show();
    }
    String number = PrefsHelper.INSTANCE.getString("local_phonenumber");
    // No request is sent unless a phone number is stored, and then the dialog closes at once.
    if (number != null) {
      ApiClient.INSTANCE.createService(PrivilegeApi.class)
          .getAllOrders(number)
          .enqueue(new OrderListCallback(this));
    } else if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  /**
   * Returns the dialog made in onCreate, or null if onCreate has not run yet.
   */
  public final LoadingDialog getLoadingDialog() {
    return loadingDialog;
  }

  public HashMap viewCache;
  /**
   * Stores findViewById results in a map keyed by the boxed id. A null result is stored but reads
   * back as a miss, so a lookup made before setContentView is tried again later. For example, the
   * first getCachedView(R.id.rv_list) calls findViewById, and the next two calls in onCreate reuse
   * that entry.
   */
  public View getCachedView(int viewId) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(viewId);
    if (view == null) {
      view = findViewById(viewId);
      viewCache.put(viewId, view);
    }
    return view;
  }
}
