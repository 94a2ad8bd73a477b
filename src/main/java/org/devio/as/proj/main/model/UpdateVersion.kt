/*
 * Mutable record of one version: numeric id plus string code, name, description and url.
 */
package org.devio.`as`.proj.main.model

data class UpdateVersion(
    var id: Int,
    var versioncode: String,
    var versionname: String,
    var versiondescribe: String,
    var url: String)
