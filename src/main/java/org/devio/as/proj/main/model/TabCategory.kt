package org.devio.`as`.proj.main.model

/*** 分类 -- tab*/
data class TabCategory  (
    val categoryId :String,
    val categoryName :String,
    val goodsCount :String
)
