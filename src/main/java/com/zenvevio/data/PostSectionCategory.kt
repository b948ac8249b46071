/*
 * Lists the post section kinds; DEFAULT is what any unrecognised category string maps to.
 */
package com.zenvevio.data

enum class PostSectionCategory {
    NUTRITION,
    LIFESTYLE,
    DEFAULT
}
