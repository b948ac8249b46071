/*
 * Holds one post's details, with related posts, an optional video and author; every field has a
 * default, so partial input still builds an instance.
 */
package com.zenvevio.data

data class PostDetail(
    val id: Int = 0,
    val title: String? = null,
    val image: String? = null,
    val content: String? = null,
    val relatedPosts: List<Post>? = null,
    val isEmpty: Boolean = false,
    val message: String? = null,
    val videoId: Long? = null,
    val video: Video? = null,
    val freeContent: Boolean = false,
    val author: Author? = null
)
