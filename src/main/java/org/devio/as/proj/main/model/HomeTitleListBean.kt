/*
 * Holds one list entry as fourteen immutable values, which the generated data-class members
 * compare, hash and copy by value.
 */
package org.devio.`as`.proj.main.model

/**
 * Both prices stay strings while returnmoney is a Float.
 */
data class HomeTitleListBean(
        val id: Int,
        val titleid: String,
        val imgurl: String,
        val weburl: String,
        val proname: String,
        val returnmoney: Float,
        val alreadbuy: Int,
        val allnum: Int,
        val resttime: Long,
        val originprice: String,
        val nowprice: String,
        val ordersortid: String,
        val tags: String,
        val prointegral: String)
