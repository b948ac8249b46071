/*
 * Holds a nullable program list with an optional header; total defaults to 0, the others to null.
 */
package com.zenvevio.data

data class ProgramResult(
    val posts: List<Programs>? = null,
    val header: String? = null,
    val total: Int? = 0
)
