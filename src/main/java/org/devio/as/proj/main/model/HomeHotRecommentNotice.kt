/*
 * Immutable record holding an integer id and two strings, with value-based equality.
 */
package org.devio.`as`.proj.main.model

data class HomeHotRecommentNotice(
    val id: Int,
    val bigclassic: String,
    val content: String
)
