/*
 * Immutable Moshi-serializable payload with integer action and video plus string cid and nature.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveHeartBeatRequest(
    val action: Int,
    val video: Int,
    val cid: String,
    val nature: String,
)
