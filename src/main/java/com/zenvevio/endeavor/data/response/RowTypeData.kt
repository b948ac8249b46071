/*
 * Carries an optional row title from JSON, which Moshi leaves null when the key is absent.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RowTypeData(
    val title: String? = null
)
