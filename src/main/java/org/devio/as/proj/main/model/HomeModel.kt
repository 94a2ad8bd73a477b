/*
 * Groups banner, subcategory and goods lists, each nullable and so possibly absent.
 */
package org.devio.`as`.proj.main.model

data class HomeModel(
    val bannerList: List<HxhgHomeBanner>?,
    val subcategoryList: List<HxhgImgSort>?,
    val goodsList: List<GoodsModel>?
)
