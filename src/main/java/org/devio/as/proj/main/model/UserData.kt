/*
 * Read-only user record holding identity, location, contact, invitation-code and earnings fields.
 */
package org.devio.`as`.proj.main.model

/**
 * Every property except id is a String, including counts and amounts, so callers must parse them
 * before doing arithmetic; as a data class, equality compares all 25 properties.
 */
data class UserData(
    val id: Int,
    val projectid: String,
    val openid: String,
    val nickname: String,
    val sex: String,
    val province: String,
    val city: String,
    val country: String,
    val headimgurl: String,
    val unionid: String,
    val phonenumber: String,
    val password: String,
    val invitationcode: String,
    val masterinvitationcode: String,
    val twoinvitationcode: String,
    val threeinvitationcode: String,
    val todayNewInvitation: String,
    val gradle: String,
    val allincome: String,
    val withdraw: String,
    val todayIncome: String,
    val canWithDraw: String,
    val myIntegral: String,
    val myTeam: String,
    val message: String
)
