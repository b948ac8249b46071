/*
 * Reads creator and intensity from a hit's tags by position and picks the next page number.
 */
@file:JvmName("VideoSearchResponseKt")

package com.zenvevio.endeavor.data.response

import com.zenvevio.data.Creator
import util.formatIntensity

fun Hits.getCreator(): Creator {
    return Creator(
        0L,
        name = this.tags.getOrElse(1) { "" }
    )
}
fun Hits.getIntensity(): String {
    return if (this.tags.isNotEmpty()) this.tags[0].formatIntensity() ?: "" else ""
}

fun VideoSearchResponse.getNextPage(): Int {
    // Page 3 of 3 stays 3.
    return if (page < nbPages) page + 1 else page
}
