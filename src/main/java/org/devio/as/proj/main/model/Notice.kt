/*
 * Holds one notice's display fields immutably; only sticky is numeric.
 */
package org.devio.`as`.proj.main.model

data class Notice(
    val id: String,
    val sticky: Int,
    val type: String,
    val title: String,
    val subtitle: String,
    val url: String,
    val cover: String,
    val createTime: String
)
