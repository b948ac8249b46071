/*
 * Maps the single sub-category type, ALL_POSTS, to the category string "All".
 */
package com.zenvevio.data

enum class SubCategoriesType(val category: String) {
    ALL_POSTS(category = "All")
}
