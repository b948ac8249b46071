/*
 * Holds one Boolean sent under the JSON key $ne inside program_post filters.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramPostQuery(@Json(name = "\$ne")
                              val isProgramPostEnabled: Boolean)
