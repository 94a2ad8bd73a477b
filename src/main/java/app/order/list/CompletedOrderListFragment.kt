package app.order.list

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.core.PrefsHelper
import v.a.a.a.b.spare.OrderRefreshEvent
import app.network.ApiClient
import app.net.api.HomeApi
import app.order.ui.OrderItemDelegate
import app.ui.base.BaseFragment
import ui.item.ListItemWrapper
import org.devio.`as`.proj.main.model.MyOrderBeanItem
import org.devio.`as`.proj.main.order.MyOrderActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CompletedOrderListFragment : BaseFragment() {

    private var categoryId: String? = null
    private val defaultCategoryId = "1"

    companion object {
        fun newInstance(categoryId: String, tab: String): CompletedOrderListFragment {
            val fragment = CompletedOrderListFragment()
            val args = Bundle()
            args.putString("categoryId", categoryId)
            args.putString("tab", tab)
            fragment.arguments = args
            return fragment
        }
    }

    private val items = mutableListOf<ListItemWrapper<*, *>>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: OrderRefreshEvent) {

            // Any OrderRefreshEvent triggers a reload, whatever its content and whatever categoryId
            // holds.
            loadOrders()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Here categoryId only drives the per-item flag, so loading never waits on it.
        categoryId = arguments?.getString("categoryId", defaultCategoryId)
        super.onViewCreated(view, savedInstanceState)

        loadOrders()

    }

    override fun onDestroyView() {
        // Registered with each new view in onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onRefresh() {
        super.onRefresh()
        loadOrders()
    }

    private fun loadOrders() {
        ApiClient.instance.createService(HomeApi::class.java)
            .getCompletedOrders(PrefsHelper.getString("local_phonenumber") ?: "")
            .enqueue(object : app.net.call.Callback<List<MyOrderBeanItem>> {
                // A non-success response and a success with a null body both end in
                // setItems(null), so the loading state is still closed.
                override fun onResponse(response: app.net.call.Response<List<MyOrderBeanItem>>) {
                    if (response.isSuccessful) {
                        val body = response.body
                        if (body != null) {
                            populateList(body)
                            // This return keeps setItems(null) from running after the list was
                            // already delivered.
                            return
                        }
                    }
                    setItems(null)

                }

                // A network failure is treated like an empty result rather than shown to the user.
                override fun onFailed(throwable: Throwable) {
                   setItems(null)
                }
            })
    }

    fun populateList(orders: List<MyOrderBeanItem>) {
        // When the fragment is not alive, nothing is cleared and setItems is not called from
        // here.
        if (isAlive()) {
            items.clear()
            setItems(null)
            orders.let { items ->
                items.forEach {
                    this.items.add(OrderItemDelegate(activity as MyOrderActivity,it, TextUtils.equals(categoryId,defaultCategoryId)))
                }
                // The whole list is replaced on every load, never appended to.
                setItems(this.items)
            }
        }
    }
}
