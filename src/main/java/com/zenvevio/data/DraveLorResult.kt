/*
 * Holds the mapped Props list; null when the source had no list.
 */
package com.zenvevio.data

data class DraveLorResult(
    val props: List<Props>? = null
)
