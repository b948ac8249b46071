/*
 * Holds lifestyle posts with a header and total; posts and header default to null, total to zero.
 */
package com.zenvevio.data

data class LifeStylePostsResults(
    val posts: List<Post>? = null,
    val header: String? = null,
    val total: Int = 0
)
