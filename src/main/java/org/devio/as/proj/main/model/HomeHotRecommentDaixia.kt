/*
 * Immutable record of an integer id and three strings, equal when all fields match.
 */
package org.devio.`as`.proj.main.model

data class HomeHotRecommentDaixia(
    val id: Int,
    val bigclassic: String,
    val brand: String,
    val brandImg: String
)
