/*
 * Shows all of the user's orders as a list. When the view is created, it registers on EventBus,
 * reads categoryId from the arguments and loads the orders. It loads again on pull-to-refresh and
 * on any OrderRefreshEvent, each time only while categoryId is non-null. The request result goes
 * to OrderListResultCallback, which receives this fragment. populateList then rebuilds items as
 * OrderItemDelegate rows.
 */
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

class OrderListFragment : BaseFragment() {

    private var categoryId: String? = null
    private val defaultCategoryId = "1"

    companion object {
        fun newInstance(categoryId: String, tab: String): OrderListFragment {
            val fragment = OrderListFragment()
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
        // categoryId is still null before onViewCreated has set it, so an event at that point is
        // ignored.
        if (categoryId != null) {
            loadOrders()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // getString with a default returns "1" when the key is missing, so categoryId is null only
        // when the fragment has no arguments at all.
        categoryId = arguments?.getString("categoryId", defaultCategoryId)
        super.onViewCreated(view, savedInstanceState)

        if (categoryId != null) {
            loadOrders()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        if (categoryId != null) {
            loadOrders()
        }
    }

    private fun loadOrders() {
        // The call is asynchronous. When no phone number is stored, an empty string is sent.
        ApiClient.instance.createService(HomeApi::class.java)
            .getAllUserOrders(PrefsHelper.getString("local_phonenumber") ?: "")
            .enqueue(OrderListResultCallback(this))
    }

    /**
     * A null list clears the rows: setItems(null) runs, and the let block that would deliver a new
     * list is skipped.
     */
    fun populateList(orders: List<MyOrderBeanItem>?) {
        if (isAlive()) {
            items.clear()
            // Old rows are removed even when the new list is empty, so stale orders are never left
            // showing.
            setItems(null)
            orders?.let { items ->
                items.forEach {
                    // The flag is true only when categoryId equals "1". For example, "1" gives
                    // true and "2" gives false.
                    this.items.add(OrderItemDelegate(activity as MyOrderActivity,it, TextUtils.equals(categoryId,defaultCategoryId)))
                }
                setItems(this.items)
            }
        }
    }
}
