/*
 * Licence display styling parsed by Moshi, with the JSON key highlighted mapped to isHighlighted.
 */
package com.zenvevio.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LicenceDisplayStyle(
    @Json(name = "highlighted") var isHighlighted: Boolean? = null,
    var styleableSize: String? = null,
)
