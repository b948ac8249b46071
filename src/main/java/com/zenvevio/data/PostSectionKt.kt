/*
 * Maps a nullable string to PostSectionCategory by exact, case-sensitive match, so null,
 * "Nutrition" or any other text gives DEFAULT.
 */
@file:JvmName("PostSectionKt")

package com.zenvevio.data

fun String?.toPostSectionCategory(): PostSectionCategory {
    return when (this) {
        "nutrition" -> {
            PostSectionCategory.NUTRITION
        }
        "lifestyle" -> {
            PostSectionCategory.LIFESTYLE
        }
        else -> PostSectionCategory.DEFAULT
    }
}
