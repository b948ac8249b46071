package com.zenvevio.data

import moshi.JsonClass

/**
 * Moshi codegen pairs this class with ButtonJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class Button(
	val title: String? = null,
	val href: String? = null
)
