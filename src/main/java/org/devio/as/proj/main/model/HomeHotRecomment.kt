/*
 * Immutable record pairing an integer id with a name and two URL strings.
 */
package org.devio.`as`.proj.main.model

data class HomeHotRecomment(
    val id: Int,
    val recommentname: String,
    val imgurl: String,
    val weburl: String
)
