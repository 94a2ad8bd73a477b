package app.order.ui

import vendor.chat.sdk.callback.ClickCallback

/**
 * Stateless shared callback. Chat finish needs no follow-up.
 */
object CardNoOpCallback: ClickCallback {
    override fun onFinish() {

    }
}
