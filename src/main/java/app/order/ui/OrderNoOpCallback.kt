package app.order.ui

import callback.listener.ClickCallback

/**
 * Stateless shared callback. Chat finish needs no follow-up.
 */
object OrderNoOpCallback: ClickCallback {
    override fun onClick() {

    }
}
