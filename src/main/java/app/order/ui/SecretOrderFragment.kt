/*
 * Lists the card secrets of one order. newInstance puts the order id in the arguments.
 * onViewCreated reads it, falling back to "1", and loads, and onRefresh loads again. loadSecrets
 * asks HomeApi.getCardSecrets with the stored phone number, and bindSecrets wraps each CardSecret
 * in a SecretCardAdapter for setItems. An unsuccessful response, a missing body or a failure
 * clears the list with setItems(null).
 */
package app.order.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import app.core.PrefsHelper
import app.net.call.Callback
import app.net.call.Response
import app.network.ApiClient
import app.net.api.HomeApi
import app.ui.base.BaseFragment
import ui.item.ListItemWrapper
import org.devio.`as`.proj.main.R
import org.devio.`as`.proj.main.model.CardSecret
import org.devio.`as`.proj.main.order.MyOrderSecretActivity

/**
 * @功能: 订单卡密-单个列表
 */
class SecretOrderFragment : BaseFragment() {

    companion object SecretOrderFactory {
        fun newInstance(orderId: String): SecretOrderFragment {
            val args = bundleOf("orderId" to orderId)
            val fragment = SecretOrderFragment()
            fragment.arguments = args
            return fragment
        }
    }


    var orderId : String? = null
    /**
     * Fallback when the arguments lack an order id; when orderId equals it, every
     * SecretCardAdapter gets true as its third argument.
     */
    private val defaultOrderId: String = "1"

    private val secretItems = mutableListOf<ListItemWrapper<*, *>>()

    fun bindSecrets(secrets: List<CardSecret>) {
        // Does nothing when isAlive() is false, so a response that arrives late leaves the list
        // untouched.
        if (isAlive()) {
            // Cleared first so a reload replaces the earlier items instead of appending to them.
            secretItems.clear()
            for (secret in secrets) {

                secretItems.add(
                    SecretCardAdapter(
                        (activity as MyOrderSecretActivity),
                        secret, TextUtils.equals(orderId, defaultOrderId)
                    )
                )
            }
            setItems(secretItems)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super.onViewCreated; with no "orderId" key, for example a fragment built
        // without newInstance, the default "1" is used.
        orderId = arguments?.getString("orderId", defaultOrderId)
        super.onViewCreated(view, savedInstanceState)
        orderId?.let { loadSecrets(it) }
    }

    override fun onRefresh() {
        super.onRefresh()
        orderId?.let { loadSecrets(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_page_list
    }

    private fun loadSecrets(orderId: String) {
        val phone = PrefsHelper.getString("local_phonenumber")
        // With no stored phone no request is sent and the list keeps whatever it showed.
        if (phone != null) {
            ApiClient.createService(HomeApi::class.java)
            .getCardSecrets(phone,orderId)
            .enqueue(object : Callback<List<CardSecret>> {
                override fun onResponse(response: Response<List<CardSecret>>) {
                    if (response.isSuccessful) {
                        response.body?.let {
                            bindSecrets(it)
                            // Returning here means setItems(null) below runs only for an
                            // unsuccessful response or a null body.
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

    }


    override fun onDestroyView() {

        super.onDestroyView()
    }

}
