/*
 * Wraps a required ProgramProgressData that the JSON carries under the key "data".
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramProgressDto constructor(
    @Json(name = "data") val programProgressData: ProgramProgressData
)
