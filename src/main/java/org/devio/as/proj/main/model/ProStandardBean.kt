/*
 * Holds one product's fields; as a data class, its equals, hashCode and copy use all ten
 * constructor properties.
 */
package org.devio.`as`.proj.main.model

data class ProStandardBean(
        var id:Int,
        var classic:String,
        var brandName:String,//商品品牌
        var standarName:String,
        var proImg:String,//商品图片地址
        var originPrice:String,
        var nowPrice:Float,//商品现价格
        var returnMoney:Float,
        var prointegral:Float,
        var tag:Boolean

)
