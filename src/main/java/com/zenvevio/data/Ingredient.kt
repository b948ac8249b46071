/*
 * Holds an optional subtitle and description, both defaulting to null.
 */
package com.zenvevio.data

data class Ingredient(
    val subtitle: String? = null,
    val description: String? = null,
)
