/*
 * Profile fields, all nullable and defaulting to null; only fullName can be reassigned.
 */
package com.zenvevio.data

data class UserProfile(
    val preferredLocale: String? = null,
    val id: String? = null,
    val contactEmail: String? = null,
    var fullName: String? = null,
    val image: String? = null,
    val createdDate:String? = null)
