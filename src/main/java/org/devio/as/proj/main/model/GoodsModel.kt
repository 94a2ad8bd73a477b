package org.devio.`as`.proj.main.model

/**
 * Every field may be null; tags holds labels separated by single spaces.
 */
data class GoodsModel(
    val sliderImage: String?,
    val goodsName: String?,
    val marketPrice: String?,
    val completedNumText: String?,
    val tags: String?
)
