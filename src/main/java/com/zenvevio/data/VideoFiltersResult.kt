/*
 * Holds the video filter categories, empty unless supplied, together with the metadata that must
 * always be given.
 */
package com.zenvevio.data

data class VideoFiltersResult(
    val filters: List<VideoFilterCategory> = listOf(),
    val metaData: VideoFiltersMetaData
)
