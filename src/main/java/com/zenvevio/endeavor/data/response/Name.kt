/*
 * Holds an optional full name, which is null when not supplied.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Name(
    val fullName: String? = null
)
