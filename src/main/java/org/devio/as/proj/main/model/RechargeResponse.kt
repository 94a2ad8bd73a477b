/*
 * Holds one recharge order as plain fields: amount, phone, status, refund flag, product ids and
 * names, timestamps and remark.
 */
package org.devio.`as`.proj.main.model

/**
 * Every field is a non-null var, so holders can change it in place.
 */
data class RechargeResponse(
    var id: Int,
    var orderid: String,        // 订单编号
    var decimalMoney: Float,    // 金额
    var phonenumber: String,    // 充值手机号
    var status: String,
    var isRefund: Int,
    var generatorOrder: Int,
    var proIds: String,
    var proIdsStandardName: String,
    var createtime: String,
    var updatetime: String,
    var company: String,
    var shipRemark: String,
    var proNums: String,
    var kamiSecret: String,
)
