package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonClass

// Meta fields model
@JsonClass(generateAdapter = true)
data class MetaFields(
    val fullName: String,
)
