/*
 * One slider entry: an integer type and a url, both read-only.
 */
package org.devio.`as`.proj.main.model

data class SliderImage(
    val type: Int,
    val url: String
)
