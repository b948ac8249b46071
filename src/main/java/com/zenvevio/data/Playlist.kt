package com.zenvevio.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Property order matters: PlaylistJsonAdapter's mask bits and reflective constructor lookup follow
 * this declaration order.
 */
@JsonClass(generateAdapter = true)
@kotlinx.parcelize.Parcelize
data class Playlist (
    var id: Long = 0L,
    var title: String? = null,
    val icon: Int = 0,
    val type: PlaylistType? = null,
    val hasRecords: Boolean = false,
    val thumbNailUrl: String = "",
    val thumbnails: List<String>? = null,
    val shareablePath: String? = null,
    val totalResults: Int? = 0,
    val ownerId: String? = null
): Parcelable
