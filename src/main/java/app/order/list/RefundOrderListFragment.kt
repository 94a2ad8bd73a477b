/*
 * Shows the user's refund orders as a list. When the view is created, it registers on EventBus,
 * reads categoryId and starts a load. It loads again on pull-to-refresh and on every
 * OrderRefreshEvent, with no check on categoryId. The inline callback passes a successful non-null
 * body to populateList. A non-success response, a null body or a failure each end in
 * setItems(null), so the list is shown empty.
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

class RefundOrderListFragment : BaseFragment() {

    private var categoryId: String? = null
    private val defaultCategoryId = "1"

    companion object {
        fun newInstance(categoryId: String, tab: String): RefundOrderListFragment {
            val fragment = RefundOrderListFragment()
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

        // Every OrderRefreshEvent reloads the refund list, even one posted for another tab.
        loadOrders()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // When the key is missing, categoryId falls back to "1". It only decides the flag given to
        // each row, not which orders are fetched.
        categoryId = arguments?.getString("categoryId", defaultCategoryId)
        super.onViewCreated(view, savedInstanceState)

        // Unlike the full order list, loading here does not depend on categoryId being non-null.
        loadOrders()

    }

    override fun onRefresh() {
        super.onRefresh()
        loadOrders()
    }

    private fun loadOrders() {
        // Only the stored phone number identifies the user. An empty string is sent when none is
        // stored.
        ApiClient.instance.createService(HomeApi::class.java)
            .getRefundOrders(PrefsHelper.getString("local_phonenumber") ?: "")
            .enqueue(object : app.net.call.Callback<List<MyOrderBeanItem>> {
                override fun onResponse(response: app.net.call.Response<List<MyOrderBeanItem>>) {
                    if (response.isSuccessful) {
                        val body = response.body
                        if (body != null) {
                            populateList(body)
                            // Leaving here means the delivered list is not replaced by the
                            // setItems(null) below.
                            return
                        }
                    }
                    // Reached for a non-success response or a successful one with no body.
                    setItems(null)

                }

                override fun onFailed(throwable: Throwable) {
                    // A network failure looks the same to the user as an empty refund list.
                    setItems(null)
                }
            })
    }

    /**
     * If the fragment is no longer alive, the response is dropped and items keep their previous
     * content.
     */
    fun populateList(refundResult: List<MyOrderBeanItem>) {
        if (isAlive()) {
            items.clear()
            // The shown list is cleared before rebuilding, so old rows never mix with new ones.
            setItems(null)
            refundResult.let { items ->
                items.forEach {
                    // Each refund is wrapped as a row of the host activity, which must be a
                    // MyOrderActivity or the cast throws.
                    this.items.add(
                        OrderItemDelegate(
                            activity as MyOrderActivity,
                            it,
                            TextUtils.equals(categoryId, defaultCategoryId)
                        )
                    )
                }
                // Delivered once, after all rows are added. An empty response delivers an empty
                // list.
                setItems(this.items)
            }
        }
    }
}
