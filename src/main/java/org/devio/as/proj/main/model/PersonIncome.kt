/*
 * Holds a person's profile and money totals immutably; money sums are Doubles, allProIntegral and
 * newpackage are Ints.
 */
package org.devio.`as`.proj.main.model

data class PersonIncome(
    val nickName: String,
    val phonenumber: String,
    val grade: String,
    val invitationcode: String,
    val projectId: String,
    val allReturnMoney: Double,
    val allProIntegral: Int,
    val alreadWithdrawMoney: Double,
    val newpackage: Int
)
