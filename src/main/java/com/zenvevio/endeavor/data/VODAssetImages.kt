/*
 * Holds two required strings, thumbnail and thumbnailUrl, read from JSON.
 */
package com.zenvevio.endeavor.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VODAssetImages(val thumbnail : String, val thumbnailUrl: String)
