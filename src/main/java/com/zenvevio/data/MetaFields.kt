/*
 * Holds an optional savings string that defaults to null; Moshi generates its adapter.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaFields (
        val savings: String? = null
)
