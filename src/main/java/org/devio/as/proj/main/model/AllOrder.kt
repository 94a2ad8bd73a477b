/*
 * Holds one order record as a data class whose fields are all strings except the integer id and
 * isRead.
 */
package org.devio.`as`.proj.main.model

/**
 * Every property is a var, so instances can change in place; equals and hashCode use all
 * twenty-one properties.
 */
data class AllOrder(
	var id:Int,
	var orderId:String,
	var className:String,
	var proName:String,
	var standardName:String,
	var userName:String,
	var phoneNumber:String,
	var returnMoney:String,
	var orderStatus:String,
	var allMoney:String,
	var remark:String,
	var shipRemark:String,
	var isRead:Int,
	var kamiSecret:String,
	var reasonForRefund:String,
	var refundImg1:String,
	var refundImg2:String,
	var refundImg3:String,
	var aftersalesRecords: String,
	var createtime:String,
	var updatetime:String
)
