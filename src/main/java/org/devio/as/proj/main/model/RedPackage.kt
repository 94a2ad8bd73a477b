/*
 * Pairs an id and nickname with an integer newpackage value.
 */
package org.devio.`as`.proj.main.model

data class RedPackage(
    var id: Int,
    var nickName: String,
    var newpackage:Int
)
