/*
 * Holds a profile image's file name and its upload and get URLs, each nullable.
 */
package com.zenvevio.data

data class ProfileImageResult(
    val fileName: String? = null,
    val uploadURL: String? = null,
    val getURL: String? = null
)
