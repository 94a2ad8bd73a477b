/*
 * Holds one order's values immutably; most, including allMoney, stay strings.
 */
package org.devio.`as`.proj.main.model

import java.io.Serializable

/**
 * Serializing this also serializes each MyOrderBean in myOrderBeanList.
 */
data class MyOrderBeanItem(
    val status: String,
    val proNum: String,
    val allMoney: String,
    val orderId: String,
    val createtime: String,
    val refundtime: String,
    val buytime: String,
    val deliveryInformation: String,
    val returnMoney: Float,
    val returnInteral: Int,
    val myOrderBeanList: List<MyOrderBean>
):Serializable
