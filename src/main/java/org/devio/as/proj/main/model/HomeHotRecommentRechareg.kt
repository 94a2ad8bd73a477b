/*
 * Holds recharge entries, banner entries and one message string together.
 */
package org.devio.`as`.proj.main.model

data class HomeHotRecommentRechareg(
    val rechargeBeanList: List<RechargeBeanList>,
    val wanqyBannerList: List<HXRechargeBanner>,
    val braoadMsg: String

)
