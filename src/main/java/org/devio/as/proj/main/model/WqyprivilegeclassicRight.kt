/*
 * Holds one flat, immutable record of Int and String values with no logic of its own. Every
 * property is a non-nullable val, so each instance must be given all of its values when it is
 * built.
 */
package org.devio.`as`.proj.main.model

/**
 * As a data class, equals, hashCode, toString and copy are generated over all 37 constructor
 * properties, so two instances are equal only when every field matches. Fields like pronowprice
 * and vipprice are String, so arithmetic needs parsing first. The eight bottom image URLs sit in
 * fixed numbered slots rather than a list.
 */
data class WqyprivilegeclassicRight(val id: Int,val aclassic:String,val bclassic:String,val cclassic:String,
                                    val abrandname: String,val bbrandname: String,val cbrandname: String,
                                    val ordersortid: String,
                                   val todaybuy: Int,
                                   val remaininginventory: Int,val frame: Int,
                                   val frameTime: String,val frameOfftime: String,val orderitemimgurl: String,
                                   val prodetailtopimgurl: String,val prohomeimgurl: String,val protitle: String,
                                   val procomment: String,val prooriginprice: String,val pronowprice: String,
                                   val vipprice: String,val directdiscount: String,val proreturnmoney: String,
                                   val prointegral: String,val pronum: Int,
                                   val alreadbuynum: Int,val shiptime: String,val arranty: String,val prodetailbottomimgurl1: String,
                                   val prodetailbottomimgurl2: String,val prodetailbottomimgurl3: String,val prodetailbottomimgurl4: String,
                                   val prodetailbottomimgurl5:  String,val prodetailbottomimgurl6: String,val prodetailbottomimgurl7: String,
                                   val prodetailbottomimgurl8: String,val cpkId:String)
