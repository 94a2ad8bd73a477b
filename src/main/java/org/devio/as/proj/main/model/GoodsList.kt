/*
 * Pairs a GoodsModel list with a total that is stored apart from list.size.
 */
package org.devio.`as`.proj.main.model

data class GoodsList(val total : Int, val list : List<GoodsModel>)
