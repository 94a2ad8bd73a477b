package org.devio.`as`.proj.main.model

/** 左侧列表项 */
data class StartLeft (
    var id : Int,
    var kakuaiLeftName:String

)
