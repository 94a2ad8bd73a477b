/*
 * Pairs a total count with a list of Notice that may be null.
 */
package org.devio.`as`.proj.main.model

data class CourseNotice(
    val total: Int,
    val list: List<Notice>?
)
