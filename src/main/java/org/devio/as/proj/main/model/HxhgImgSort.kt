/*
 * Groups three immutable strings, compared and copied by value.
 */
package org.devio.`as`.proj.main.model

data class HxhgImgSort(
        val bigclassic: String,
        val classicName: String,
        val classicUrl: String)
