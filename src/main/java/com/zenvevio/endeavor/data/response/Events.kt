/*
 * Describes one event or video item read from JSON through a Moshi generated adapter. Every
 * property has a default, so any field missing from the payload falls back to a placeholder: -1
 * ids, empty strings, empty tags, or null.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass
import com.zenvevio.data.Creator
import com.zenvevio.data.Intensity
import com.zenvevio.data.VideoCategory
import com.zenvevio.data.VideoLegalDescription
import com.zenvevio.data.VideoType
import java.util.UUID

/**
 * Each instance built without a cid gets its own random UUID string. The live field is nullable
 * but defaults to false, so an absent key reads as false while an explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class Events(val id: Long = -1,
                    val cid: String = UUID.randomUUID().toString(),
                    val type: VideoType = VideoType.VOD,
                    val title:String = "",
                    val category: VideoCategory = VideoCategory(id = -1),
                    val creator: Creator = Creator(-1, ""),
                    val duration: String? = null,
                    val intensity: Intensity? = null,
                    val intensityText: String = "",
                    val description: String = "",
                    val legalDescription: VideoLegalDescription? = null,
                    val thumbnail: String = "",
                    val isFavourite: Boolean = false,
                    val isAddedToPlaylist: Boolean = false,
                    val thumbnailUrl: String = "",
                    val coverUrl : String = "",
                    val posterUrl: String = "",
                    val categories:List<String>? = null,
                    val tags: List<String> = listOf(),
                    val playbackUrl: String? = null,
                    val watchProgress: Int = 0,
                    val accessLevel: String? = null,
                    val endDate: Long? = null,
                    val startDate: Long? = null,
                    val live : Boolean? = false)
