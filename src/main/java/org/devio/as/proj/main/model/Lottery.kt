/*
 * Holds ten immutable fields, compared and copied by value as a data class.
 */
package org.devio.`as`.proj.main.model

/**
 * Only id and lotteryId are Int; every other field, including the price and time, is a String.
 */
data class Lottery(
        val id: Int,
        val lotteryId: Int,
        val lotteryName: String,
        val lotteryTime: String,
        val lotteryPersonalnum: String,
        val lotteryProimg: String,
        val lotteryTitle: String,
        val lotteryPrice: String,
        val lotteryIntegral: String,
        val lotteryTicketnum: String)
