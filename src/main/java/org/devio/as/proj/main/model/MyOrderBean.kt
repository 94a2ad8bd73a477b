package org.devio.`as`.proj.main.model

import java.io.Serializable

/**
 * Description: 我的订单列表的Item Bean类
 */
data class MyOrderBean constructor(
    val id: Int, //唯一标示
    val branName: String, //品牌名称
    val proImg: String, //商品图片
    val proTitle: String, //商品标题
    val comment: String,
    val proPrice: String, //商品价格
    val proNum: String, //商品数量
    val statue: String, //当前订单的状态
    val isrefund: Int, //售后状态
    val decimalMoney: String,//小计金额
    val orderId: String //订单的ID
) : Serializable
