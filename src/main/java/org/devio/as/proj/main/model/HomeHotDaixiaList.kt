/*
 * Immutable record of an integer id and seven strings; both prices are kept as text, not numbers.
 */
package org.devio.`as`.proj.main.model

data class HomeHotDaixiaList(
    val id: Int,
    val bigclassic: String,
    val brand: String,
    val proImg: String,
    val proTitle: String,
    val proComment: String,
    val proOriginPrice: String,
    val proNowPrice: String
)
