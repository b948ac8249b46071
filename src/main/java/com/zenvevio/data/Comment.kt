/*
 * Immutable record of one comment: identifier, text, author and posting time as a string.
 */
package com.zenvevio.data

data class Comment(
    val id: String,
    val text: String,
    val author: String,
    val postedAt: String
)
