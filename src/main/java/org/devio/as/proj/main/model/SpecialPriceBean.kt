/*
 * Ties product and standard ids and names to a special time and an integer isTakedown.
 */
package org.devio.`as`.proj.main.model

data class SpecialPriceBean(
    val id: Int,
    val proId: Int,
    val standId: Int,
    val proName: String,
    val standName: String,
    val specialTime: String,
    val isTakedown: Int
)
