/*
 * Wraps a list of LicenceObj entries, defaulting to an empty list.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Licences(
    val licences: List<LicenceObj> = emptyList()
)
