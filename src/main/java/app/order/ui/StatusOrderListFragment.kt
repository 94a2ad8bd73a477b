/*
 * Shows one tab of the user's orders. newInstance stores a category id, and onViewCreated
 * registers the fragment on the default EventBus, reads the category (default "1") and loads it.
 * onRefresh and any OrderRefreshEvent reload the same category. loadOrders matches the category
 * against five fixed labels and calls the matching HomeApi method with the stored phone number, or
 * an empty string when none is stored. bindOrders turns each MyOrderBeanItem into an
 * OrderItemDelegate for setItems, while a failed, unsuccessful or bodiless response clears the
 * list.
 */
package app.order.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.core.PrefsHelper
import app.net.call.Callback
import app.net.call.Response
import app.network.ApiClient
import app.net.api.HomeApi
import v.a.a.a.b.spare.OrderRefreshEvent
import app.ui.base.BaseFragment
import ui.item.ListItemWrapper
import org.devio.`as`.proj.main.model.MyOrderBeanItem
import org.devio.`as`.proj.main.order.MyOrderActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @功能: 订单主页面-单个列表
 */
class StatusOrderListFragment : BaseFragment() {

    companion object OrderListFactory {
        fun newInstance(categoryId: String, tab: String): StatusOrderListFragment {
            val args = Bundle()
            args.putString("categoryId", categoryId)
            args.putString("tab", tab)
            val fragment = StatusOrderListFragment()
            fragment.arguments = args
            return fragment
        }
    }


    var categoryId: String? = null
    /**
     * Used when the arguments lack a category and compared in bindOrders; "1" equals none of the
     * five labels in loadOrders, so a fragment left on it sends no request.
     */
    private val defaultCategoryId: String = "1"

    private val orderItems = mutableListOf<ListItemWrapper<*, *>>()

    fun bindOrders(orders: List<MyOrderBeanItem>) {
        // Does nothing when isAlive() is false, so a late response does not touch the list.
        if (isAlive()) {
            orderItems.clear()
            // The list is emptied before the rebuilt items are set, so the view first clears and
            // then shows only the new delegates.
            setItems(null)
            for (order in orders) {

                orderItems.add(
                    OrderItemDelegate(
                        (activity as MyOrderActivity),
                        order, TextUtils.equals(categoryId, defaultCategoryId)
                    )
                )
            }
            setItems(orderItems)
        }
    }

    /**
     * Runs on the main thread. Any posted OrderRefreshEvent reloads the current category, which is safe
     * for the UI calls in the callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: OrderRefreshEvent) {
        // 刷新数据----调用从网络获取数据的方法
        categoryId?.let { loadOrders(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Guarded because onViewCreated can run again on the same instance when its view is
        // rebuilt, and EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Read before super.onViewCreated, then loaded once the base setup has run.
        categoryId = arguments?.getString("categoryId", defaultCategoryId)
        super.onViewCreated(view, savedInstanceState)
        categoryId?.let { loadOrders(it) }
    }

    override fun onRefresh() {
        super.onRefresh()
        categoryId?.let { loadOrders(it) }
    }

    private fun loadOrders(category: String) {
        // Each branch differs only in the HomeApi method it calls; the labels are distinct, so at
        // most one of these separate if checks sends a request.
        if(category=="全部"){
            ApiClient.createService(HomeApi::class.java)
                .getAllUserOrders(PrefsHelper.getString("local_phonenumber") ?: "")
                .enqueue(object : Callback<List<MyOrderBeanItem>> {
                    override fun onResponse(response: Response<List<MyOrderBeanItem>>) {
                        if (response.isSuccessful) {
                            response.body?.let {
                                bindOrders(it)
                                // Returning here leaves setItems(null) for an unsuccessful
                                // response or a null body only.
                                return@onResponse
                            }
                        }
                        setItems(null)
                    }

                    override fun onFailed(throwable: Throwable) {
                        // A network failure clears the list rather than leaving earlier orders
                        // shown.
                        setItems(null)
                    }
                })
        }
        // Same handling as above, using getPendingPaymentOrders.
        if(category=="待付款"){
            ApiClient.createService(HomeApi::class.java)
                .getPendingPaymentOrders(PrefsHelper.getString("local_phonenumber") ?: "")
                .enqueue(object : Callback<List<MyOrderBeanItem>> {
                    override fun onResponse(response: Response<List<MyOrderBeanItem>>) {
                        if (response.isSuccessful) {
                            response.body?.let {
                                bindOrders(it)
                                return@onResponse
                            }
                        }
                        setItems(null)
                    }

                    override fun onFailed(throwable: Throwable) {
                        setItems(null)
                    }
                })
        }
        // Same handling, using getShippedOrders.
        if(category=="待发货"){
            ApiClient.createService(HomeApi::class.java)
                .getShippedOrders(PrefsHelper.getString("local_phonenumber") ?: "")
                .enqueue(object : Callback<List<MyOrderBeanItem>> {
                    override fun onResponse(response: Response<List<MyOrderBeanItem>>) {
                        if (response.isSuccessful) {
                            response.body?.let {
                                bindOrders(it)
                                return@onResponse
                            }
                        }
                        setItems(null)
                    }

                    override fun onFailed(throwable: Throwable) {
                        setItems(null)
                    }
                })
        }
        // Same handling, using getReceiptOrders.
        if(category=="待收货"){
            ApiClient.createService(HomeApi::class.java)
                .getReceiptOrders(PrefsHelper.getString("local_phonenumber") ?: "")
                .enqueue(object : Callback<List<MyOrderBeanItem>> {
                    override fun onResponse(response: Response<List<MyOrderBeanItem>>) {
                        if (response.isSuccessful) {
                            response.body?.let {
                                bindOrders(it)
                                return@onResponse
                            }
                        }
                        setItems(null)
                    }

                    override fun onFailed(throwable: Throwable) {
                        setItems(null)
                    }
                })
        }
        // Last label, using getCompletedOrders; a category that matched none of the five checks
        // falls through with no request and no change to the list.
        if(category=="已完成"){
            ApiClient.createService(HomeApi::class.java)
                .getCompletedOrders(PrefsHelper.getString("local_phonenumber") ?: "")
                .enqueue(object : Callback<List<MyOrderBeanItem>> {
                    override fun onResponse(response: Response<List<MyOrderBeanItem>>) {
                        if (response.isSuccessful) {
                            response.body?.let {
                                bindOrders(it)
                                return@onResponse
                            }
                        }
                        setItems(null)
                    }

                    override fun onFailed(throwable: Throwable) {
                        // A failure here, as in every branch, clears the list with setItems(null).
                        setItems(null)
                    }
                })
        }
    }

}
