/*
 * Holds a disclaimer text along with an optional props list and an optional shop link.
 */
package com.zenvevio.data

data class DraveLorAndDisclaimerResult(
    val disclaimer: String = "",
    val props: List<Props>? = null,
    val shopLink: String? = null
)
