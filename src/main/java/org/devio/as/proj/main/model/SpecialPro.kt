package org.devio.`as`.proj.main.model

/*** 特价 -- 产品 */
data class SpecialPro(
    val id:Int,
    val classic:String,
    val proAddId:String,
    val pkdId:String,
    val brandName:String,
    val standarName:String,
    val proImg:String,
    val originPrice:Double,
    val nowPrice:Double,
    val returnMoney:Double,
    val prointegral:Double
                     )
