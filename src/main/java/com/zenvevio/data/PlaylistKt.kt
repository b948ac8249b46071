/*
 * Helpers for comparing a PlaylistType against several candidates and for building a Playlist from
 * a PlaylistResult.
 */
package com.zenvevio.data

import app.profile.model.PlaylistType2

/**
 * Returns true at the first candidate equal to the receiver. A null receiver or an empty candidate
 * list gives false.
 */
fun PlaylistType?.matchesAnyOf(
    vararg playlistType: PlaylistType,
): Boolean {
    var isMatch = false

    for (playListType in playlistType) {
        if (this == playListType) {
            isMatch = true
            break
        }
    }

    return isMatch
}

fun PlaylistResult.toPlaylist(): Playlist {
    // Only FAVORITE and PLAY_LIST map to known types; PLAY_LIST further splits on ownerShip.
    val type = when (playListType) {
        PlaylistType2.FAVORITE -> PlaylistType.FAVOURITES
        PlaylistType2.PLAY_LIST -> when (ownerShip) {
            OwnerShip.OWNED -> PlaylistType.CUSTOM_PLAYLIST
            OwnerShip.SHARED -> PlaylistType.SHARED_PLAYLIST
            OwnerShip.UNKNOWN -> PlaylistType.UNKNOWN
        }
        else -> PlaylistType.UNKNOWN
    }

    // hasRecords is fixed to true, and icon and thumbNailUrl are left at 0 and an empty string.
    return Playlist(
        id = customPlaylistId,
        title = title,
        type = type,
        hasRecords = true,
        thumbnails = thumbnails,
        shareablePath = shareablePath,
        totalResults = totalResults,
        ownerId = ownerExternalId
    )
}
