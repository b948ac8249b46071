/*
 * Holds the nullable list of Item entries read from an items field.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllVideoCategories(
    val items: List<Item>?
)
