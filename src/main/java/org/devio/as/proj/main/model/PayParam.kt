package org.devio.`as`.proj.main.model

/**
 * WeChat Pay's app parameters for one order; packageStr carries the prepay id.
 */
data class PayParam(
    val appid: String,
    val sign: String,
    val timeStamp: String,
    val nonce_str: String,
    val packageStr: String
)
