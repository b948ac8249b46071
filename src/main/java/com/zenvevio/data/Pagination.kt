/*
 * Carries paging counts and an optional last-seen marker as both number and text; initial is the
 * empty start, with zero counts, no more data and no marker.
 */
package com.zenvevio.data

data class Pagination(
    val totalResults: Int,
    val totalPages: Int,
    val currentPage: Int,
    val nextPage: Int,
    val moreDataAvailable: Boolean,
    val lastSeen: Int?,
    val lastSeenText: String?
) {
    companion object {
        val initial = Pagination(0, 0, 0, 0, false, null, null)
    }
}
