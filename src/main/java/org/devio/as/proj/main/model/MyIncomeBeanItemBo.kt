package org.devio.`as`.proj.main.model

/**
 * Description:我的收益列表Item
 */
data class MyIncomeBeanItemBo(
    var avaterUrl: String,
    var nickName: String,
    var grade: String,
    var time: String,
    var returnMoney: Float,
    var proIntergel: Int
)
