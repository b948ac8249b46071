/*
 * Immutable Moshi-serializable payload like the live heartbeat one, plus an integer progress
 * field.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackHeartbeatRequest(
    val action: Int,
    val progress: Int,
    val video: Int,
    val cid: String,
    val nature: String,
)
