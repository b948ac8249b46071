package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass as zzl

/**
 * permission defaults to null, so JSON without that key still decodes.
 */
@zzl(generateAdapter = true)
data class ContentDownload(
    val permission: String? = null
)
