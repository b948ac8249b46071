/*
 * Carries a list of posts with a header and a total count.
 */
package com.zenvevio.data

/**
 * total defaults to 0 but may still be null.
 */
data class NutritionResult(
    val posts: MutableList<Post>? = null,
    val header: String? = null,
    val total: Int? = 0
)
