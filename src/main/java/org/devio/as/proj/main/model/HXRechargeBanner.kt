/*
 * Immutable value record: an integer id plus four string fields, compared by value.
 */
package org.devio.`as`.proj.main.model

data class HXRechargeBanner(
    val id: Int,
    val bannerClassic: String,
    val bannername: String,
    val bannerurl: String,
    val bannerweburl: String
)
