/*
 * Pairs a has-records flag with a thumbnail URL, defaulting to false and an empty string.
 */
package com.zenvevio.data

data class PlaylistHasRecordResult(
    val hasRecords: Boolean = false,
    val thumbNailUrl: String = ""
)
