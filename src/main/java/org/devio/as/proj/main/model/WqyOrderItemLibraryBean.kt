package org.devio.`as`.proj.main.model

/**
 * Every property is a non-null val with no default, so each one must be supplied at construction.
 * Prices and dates are kept as strings, not numbers. Equality covers all fields, so two items with
 * the same id but different stock are unequal.
 */
data class WqyOrderItemLibraryBean(
    val id: Int,
    val aclassic: String,
    val bclassic: String,
    val cclassic: String,
    val abrandname: String,
    val bbrandname: String,
    val cbrandname: String,
    val ordersortid: String,  //排序编号
    val todaybuy: Int,//今日抢购
    val remaininginventory: Int,//剩余库存
    val frame: Int,//是否上架
    val frameTime: String,//上架时间
    val frameOfftime: String,//下架时间
    val orderitemimgurl: String,//商品主图
    val prodetailtopimgurl: String,//商品详情图
    val prohomeimgurl: String,//商品封面图
    val protitle: String,//商品名称
    val procomment: String,//商品描述
    val prooriginprice: String,//原价
    val pronowprice: String,//现价
    val vipprice: String,//vip价
    val directdiscount: String,//门店直降
    val proreturnmoney: String,//药品返现
    val prointegral: String,//商品积分
    val pronum: Int,//商品库存
    val alreadbuynum: Int,//已售
    val shiptime: String,//发货时间
    val arranty: String,//保修时间
    val prodetailbottomimgurl1: String,//多详情图片1
    val prodetailbottomimgurl2: String,//多详情图片2
    val prodetailbottomimgurl3: String,//多详情图片3
    val prodetailbottomimgurl4: String,//多详情图片4
    val instructionsforuse1: String,//详情图标题1
    val instructionsforuse2: String,//详情图标题2
    val instructionsforuse3: String,//详情图标题3
    val instructionsforuse4: String,//详情图标题4
    val instructionsforuse5: String,//详情图标题5
    val instructionsforuse6: String,//详情图标题6
    val cpkId: String
)
