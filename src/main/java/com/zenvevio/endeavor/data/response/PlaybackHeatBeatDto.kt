/*
 * Carries an optional heartbeat interval, which is null when not supplied.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackHeatBeatDto(val heartbeatInterval: Int? = null)
