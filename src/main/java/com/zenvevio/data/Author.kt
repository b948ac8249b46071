/*
 * Holds an author's optional name, image and designation.
 */
package com.zenvevio.data

data class Author(
	val name: String? = null,
	val image: String? = null,
	val designation: String? = null
)
