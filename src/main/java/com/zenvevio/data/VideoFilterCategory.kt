/*
 * Titled, expandable group of video filters; isExpanded is mutable.
 */
package com.zenvevio.data

data class VideoFilterCategory(
    val id: Long,
    val title: String,
    var isExpanded: Boolean = true,
    val filters: List<VideoFilter>,
)
