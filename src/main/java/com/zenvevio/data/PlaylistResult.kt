/*
 * Holds one playlist's content and metadata as an immutable value: its videos or grouped sections,
 * paging state, descriptive text, ownership and sharing details, and selection and operation
 * flags; every field has a default, so callers set only what they know.
 */
package com.zenvevio.data

import app.profile.model.PlaylistType2

/**
 * totalResults is nullable but defaults to 0, so null appears only when a caller passes it
 * explicitly.
 */
data class PlaylistResult(
/* Playlist Videos */
    val videos : List<Video> = listOf(),
    /* Playlist Video Sections */
    val videoSections : List<VideoSection> = listOf(),
    /* Pagination data */
    val pagination: Pagination = Pagination.initial,
    /* Playlist Description*/
    val description: String? = null,
    /* Playlist cover image url */
    val coverUrl: String? = null,
    /* Playlist  Title Name */
    val title: String? = null,

    val totalResults : Int? = 0,
    /* Playlist type */
    val playListType: PlaylistType2 = PlaylistType2.VIDEO,

    val customPlaylistId: Long = -1,

    val ownerExternalId: String = "",

    val ownerShip: OwnerShip = OwnerShip.UNKNOWN,

    val shareablePath: String = "",

    val thumbnails: List<String> = listOf(),

    val isSharedPlaylistSaved: Boolean = false,

    val isSelected: Boolean = false,

    val operation: Operation = Operation.CREATE,

    val videoId: String? = null
)
