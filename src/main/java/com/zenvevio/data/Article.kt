/*
 * Holds an article's id, image, title, subtitle, link and category, all optional.
 */
package com.zenvevio.data

data class Article(
    val id: Int? = null,
    val image: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val url: String? = null,
    val category: String? = null
) {
}
