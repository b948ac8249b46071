/*
 * Row settings read from JSON through a Moshi generated adapter; every field has a default, and
 * rowCount is 0 when absent.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RowTypeData(
	val title: String? = null,
	val rowCount: Int = 0,
	val rowType: String? = null,
	val playlistImageType: String? = null,
	val hideMetadata: Boolean? = null,
	val videoDurationDisplayMode: String? = null
)
