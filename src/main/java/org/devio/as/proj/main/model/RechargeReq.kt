/*
 * Carries one recharge request; each field has a default, so RechargeReq() builds an empty
 * instance whose var fields can be set afterwards.
 */
package org.devio.`as`.proj.main.model

data class RechargeReq(
        var orderid:String="",
        var callcompany:Int=0,//运营商
        var isLowcharge:Boolean=true,
        var originPrice:String="",
        var decimalMoney:Float=0.0f,
        var phonenumber:String="",//手机号
        var recharge_number:String=""//充值数量
)
