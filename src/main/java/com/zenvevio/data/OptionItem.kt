/*
 * Pairs a key with display text and a mutable selection flag, initially unselected.
 */
package com.zenvevio.data

data class OptionItem(
    val key: String,
    val text: String,
    var isSelected: Boolean = false
)
