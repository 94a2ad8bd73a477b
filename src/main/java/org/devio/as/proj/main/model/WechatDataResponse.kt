/*
 * Holds one account record of invitation codes, earnings figures and WeChat profile fields, with
 * all properties mutable.
 */
package org.devio.`as`.proj.main.model

/**
 * The first sixteen properties must be passed to the constructor, while the nine profile strings
 * from country to message default to empty.
 */
data class WechatDataResponse(
    var id: Int,
    var projectid: String,
    var phonenumber: String,
    var password: String,
    var invitationcode: String,
    var masterinvitationcode: String,
    var twoinvitationcode: String,
    var threeinvitationcode: String,
    var todayNewInvitation: String,//今日新增邀请人数
    var gradle: String,//等级
    var allincome: String,//总收益
    var withdraw: String,//已提现
    var todayIncome: String,//今日收益
    var canWithDraw:String,//可提现额度
    var myIntegral: Int,//我的积分
    var myTeam: Int,//我的团队
    var country: String = "",
    var unionid: String = "",
    var province: String = "",
    var city: String = "",
    var openid: String = "",
    var sex: String = "",
    var nickname: String = "",
    var headimgurl: String = "",
    var message: String = ""
) {

}
