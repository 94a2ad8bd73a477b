/*
 * Immutable record of one classic item: its ids, its name, and separate image strings for the
 * normal and selected states.
 */
package org.devio.`as`.proj.main.model

data class WqyprivilegeclassicLeft(
    val id: Int,
    val classicId: String,
    val classicImg: String,
    val classicSelectImg: String,
    val classicName: String
)
