/*
 * Holds a button's optional title and href; Moshi generates its adapter.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Button(
	val title: String? = null,
	val href: String? = null
)
