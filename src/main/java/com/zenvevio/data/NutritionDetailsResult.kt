/*
 * Holds one nutrition item's details: its text, image, recipes, related posts, video and author,
 * with an emptiness flag and message.
 */
package com.zenvevio.data

/**
 * The list properties default to empty lists but remain nullable.
 */
data class NutritionDetailsResult(
    val id: Int? = null,
    val image: String? = null,
    val title: String? = null,
    val header: String? = null,
    val description: String? =null,
    val recipe:List<Recipe>? = emptyList(),
    val relatedArticles: List<Post>? = emptyList(),
    val isEmpty: Boolean = false,
    val message: String? = null,
    val freeContent: Boolean = false,
    val videoId: Long? = null,
    val video: Video? = null,
    val author: Author? = null
)
