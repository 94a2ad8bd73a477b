package org.devio.`as`.proj.main.model

/**
 * Description:个人中心收益列表的Bean
 */
data class MeIncome(
    var withdrawAllMoney: Float,
    var waitWithDrawMoney: Float,
    var myIncomeBeanItem: List<MyIncomeBeanItemBo>
)
