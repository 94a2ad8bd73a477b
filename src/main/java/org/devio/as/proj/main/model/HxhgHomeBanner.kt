/*
 * Groups four immutable strings, which equality, hashing and copy all compare.
 */
package org.devio.`as`.proj.main.model

data class HxhgHomeBanner(
        val bannerClassic: String,
        val bannername: String,
        val bannerurl: String,
        val bannerweburl: String)
