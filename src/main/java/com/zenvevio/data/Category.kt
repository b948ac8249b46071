/*
 * Holds a category's title and key plus a mutable selection flag.
 */
package com.zenvevio.data

data class Category(val title: String? = null, val category: String? = null, var isSelected: Boolean = false)
