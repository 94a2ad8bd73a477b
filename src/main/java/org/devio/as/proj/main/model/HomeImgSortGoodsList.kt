/*
 * Carries one goods item's title, image URL, prices, stock and purchase-count fields for display.
 */
package org.devio.`as`.proj.main.model

/**
 * Only id is reassignable. Prices, discounts and points are kept as strings, while quantities and
 * counts are integers.
 */
data class HomeImgSortGoodsList (
    var id:Int, //id
    val abrandname:String,
    val ordersortid:String,
    val orderitemimgurl:String,
    val protitle:String,
    val procomment:String,
    val prooriginprice:String,
    val pronowprice:String,
    val directdiscount:String,
    val proreturnmoney:String,
    val pronum:Int,
    val alreadbuynum:Int,//已订数量,
    val remaininginventory: Int,//剩余库存，
    val frame:Int,
    val todaybuy:Int,//今日已购买数量,
    val shiptime:String,//发货时间，
    val arranty:String,//保障，
    val prointegral:String//可使用积分,

)
