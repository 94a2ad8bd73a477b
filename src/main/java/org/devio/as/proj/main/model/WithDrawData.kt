/*
 * Carries one withdrawal entry as immutable values; money and withdrawStatus are kept as plain
 * strings, not as numbers or enums.
 */
package org.devio.`as`.proj.main.model

data class WithDrawData(
    val id: Int,
    val proid: String,
    val phonenumber: String,
    val withdrawtype: String,
    val account: String,
    val username: String,
    val money: String,
    val withdrawStatus: String
)
