/*
 * Holds the same three nullable list types as HomeModel, but every field is reassignable.
 */
package org.devio.`as`.proj.main.model

data class HomeModelNew(
    var homeBannerBeanList: List<HxhgHomeBanner>?,
    var wanqyImgSortBeanList: List<HxhgImgSort>?,
    var goodsList: List<GoodsModel>?
)
