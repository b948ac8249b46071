/*
 * Groups titled posts with a total count; the category defaults to NUTRITION, not DEFAULT.
 */
package com.zenvevio.data

data class PostSection(
    val title: String = "",
    val category: PostSectionCategory = PostSectionCategory.NUTRITION,
    val totalCount: Int = 0,
    val posts: List<Post> = listOf(),
    val subCategoryTitle: String = ""
)
