/*
 * Mutable data class of ten string fields, each defaulting to empty, so callers may set any
 * subset.
 */
package org.devio.`as`.proj.main.model

/**
 * Equality, hashing and copy cover all ten fields, since every one is a constructor property.
 */
data class WechatData(
        var country: String = "",
        var unionid: String = "",
        var province: String = "",
        var city: String = "",
        var openid: String = "",
        var aopenid: String = "",
        var sex: String = "",
        var nickname: String = "",
        var headimgurl: String = "",
        var phonenumber: String ="",
        )
