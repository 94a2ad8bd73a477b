/*
 * Holds one recharge record as an immutable data class: an Int id plus string fields grouped into
 * a low set and a quick set, each with a title, a comment and three numbered discount, money and
 * realmoney entries, followed by a coupon and eight comment strings.
 */
package org.devio.`as`.proj.main.model

/**
 * Every property is a non-null val, so any amount or discount comes in as text and must be parsed
 * before arithmetic. The data class generates equals, hashCode, copy and component functions over
 * all 35 properties.
 */
data class RechargeBeanList (

        val id: Int,
        val topbannerimg: String,
        val topbroadcast: String,
        val callcompany: String,
        val lowcharge: String,
        val lowchargecomment: String,
        val lowdiscount1: String,
        val lowmoney1: String,
        val lowrealmoney1: String,
        val lowdiscount2: String,
        val lowmoney2: String,
        val lowrealmoney2: String,
        val lowdiscount3: String,
        val lowmoney3: String,
        val lowrealmoney3: String,
        val quickcharge: String,
        val quickchargecomment: String,
        val quickdiscount1: String,
        val quickmoney1: String,
        val quickrealmoney1: String,
        val quickdiscount2: String,
        val quickmoney2: String,
        val quickrealmoney2: String,
        val quickdiscount3: String,
        val quickmoney3: String,
        val quickrealmoney3: String,
        val coupon: String,
        val comment1: String,
        val comment2: String,
        val comment3: String,
        val comment4: String,
        val comment5: String,
        val comment6: String,
        val comment7: String,
        val comment8: String
)
