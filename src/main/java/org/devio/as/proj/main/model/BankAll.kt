/*
 * Holds one bank entry as a read-only data class: an integer id and five strings.
 */
package org.devio.`as`.proj.main.model

data class  BankAll(
	val id:Int,
	val bankImg:String,
	val bankCardComment:String,
	val comment1:String,
	val comment2:String,
	val award:String,
)
