package org.devio.`as`.proj.main.model

/**
 * Each list may be null, so readers must handle a missing section.
 */
data class HomeModel(
    val bannerList: List<HomeBanner>?,
    val subcategoryList: List<Subcategory>?,
    val goodsList: List<GoodsModel>?
)
