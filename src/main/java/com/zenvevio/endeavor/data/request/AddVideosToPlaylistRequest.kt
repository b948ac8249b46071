/*
 * Request body holding a list of Ints under the JSON key content.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddVideosToPlaylistRequest(
    val content: List<Int>
)
