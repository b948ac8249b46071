/*
 * Helpers over PlaylistVideoDto that pick the first non-empty video list, map ownership text to
 * OwnerShip, and prefer paging over pagingInfo.
 */
package com.zenvevio.endeavor.data.response

import com.zenvevio.data.OwnerShip

fun PlaylistVideoDto.getVideos(): List<VideoDetailDto> =
        when {
            events.isNotEmpty() -> events

            vods.isNotEmpty() -> vods

            content.isNotEmpty() -> content

            else -> emptyList()
        }

fun String.toMWHOwnerShip(): OwnerShip = when {
    // The match is case-sensitive, so "owned" maps to UNKNOWN.
    equals("OWNED") -> OwnerShip.OWNED
    equals("SHARED") -> OwnerShip.SHARED
    else -> OwnerShip.UNKNOWN
}

fun PlaylistVideoDto.getPaginationDetails() =
    paging ?: pagingInfo
