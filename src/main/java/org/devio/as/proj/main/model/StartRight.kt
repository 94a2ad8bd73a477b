package org.devio.`as`.proj.main.model

/** 右侧商品项 */
data class StartRight (
    var id : Int,
    var kakuaiLeftTitle:String,
    var kakuaiRightTitle:String,
    var kakuaiRightImg:String,
    var kakuaiRightStandard:String,
    var kakuaiRightNowprice:Float,
    var kakuaiRightOriginprice:Float
)
