/*
 * Pairs a licence with its status and display style for Moshi. isAlreadySelected defaults to
 * false, and both status strings default to null.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LicenceObj(
    val isAlreadySelected: Boolean = false,
    val licence: Licence?,
    val licenceStatus: LicenceStatus?,
    val displayStyle: DisplayStyle?,
    val status: String? = null,
    val appliedDiscountStatus: String? = null,
)
