/*
 * Holds a named page of ScheduledTask items, and splits pipe-separated names.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledTaskBucket(
    val type: String? = null,
    val name: String? = null,
    val exid: String? = null,
    val paging: Paging? = null,
    var contentList: List<ScheduledTask> = emptyList(),
) {
    /**
     * "42 | Drama" gives "Drama". A name with no pipe is returned as it is.
     */
    fun extractTitleFromName(): String? =
        if (name?.contains("|") == true) {
            name.split("|").lastOrNull()?.trim() ?: ""
        } else name

    /**
     * "42 | Drama" gives "42". A null name or a name with no pipe gives null.
     */
    fun extractPlaylistIdFromName(): String? =
        if (name?.contains("|") == true) {
            name.split("|").firstOrNull()?.trim() ?: ""
        } else null
}
