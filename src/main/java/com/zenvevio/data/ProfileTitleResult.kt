/*
 * Wraps the profile rows, defaulting to an empty list.
 */
package com.zenvevio.data

data class ProfileTitleResult(val list: List<ProfileTitle> = emptyList())
