package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass as zzl

/**
 * Every field has a default, so any subset of keys, even an empty object, decodes.
 */
@zzl(generateAdapter = true)
data class Badge(
    val awarded: Boolean? = false,
    val icon: String? = null,
    val id: String? = null,
    val identity: String? = null,
    val status: Boolean? = false,
    val title: String? = null,
    val type: String? = null
)
