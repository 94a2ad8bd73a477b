/*
 * Immutable data class holding one integer id and two string fields.
 */
package org.devio.`as`.proj.main.model

data class WanqyHomeTitleBean(val id:Int,val classic:String,val titlename:String)
