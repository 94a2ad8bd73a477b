/*
 * Groups an order's id, time, proTitle and kamiUrl as mutable strings.
 */
package org.devio.`as`.proj.main.model

data class CardSecret(var orderId: String, var orderTime: String,
                      var proTitle: String, var kamiUrl: String)
