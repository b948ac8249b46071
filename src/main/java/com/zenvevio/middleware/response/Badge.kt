/*
 * Holds optional badge attributes; an absent field keeps its default, false for both flags and
 * null otherwise.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Badge(
    val awarded: Boolean? = false,
    val icon: String? = null,
    val id: String? = null,
    val identity: String? = null,
    val status: Boolean? = false,
    val title: String? = null,
    val type: String? = null
)
