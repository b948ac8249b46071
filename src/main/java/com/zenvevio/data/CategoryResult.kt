/*
 * Bundles subcategories, a message, a loading flag and a view state that starts at INITIAL.
 */
package com.zenvevio.data

data class CategoryResult(val subCategories: List<Category>? = null, val message: String? = null, val isLoading: Boolean = false, val viewState: State = State.INITIAL)
