/*
 * Two content categories, each carrying a readable category name string.
 */
package com.zenvevio.data

enum class CategoryType(val category: String) {
    NUTRITION("Nutrition"),
    LIFESTYLE("Lifestyle")
}
