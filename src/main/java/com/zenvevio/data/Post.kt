package com.zenvevio.data

/**
 * isFree and isGuest default to false but still accept null, and isFeatured defaults to null. Only
 * isFooter and hasAccess are never null.
 */
data class Post(
/* Id */
    val id: Int = 0,
    /* Title*/
    val title: String? = null,
    /* sub title*/
    val subTitle :String? = null,
    /* Post picture url*/
    val image : String? = null,
    /* Check if Post is Featured or normal*/
    val isFeatured: Boolean? = null,
    /* Post  Url */
    val url :String? = null,
    /* Post Category*/
    val category: String? = null,
    /* Flag to check if Post is free or not*/
    val isFree : Boolean? = false,
    /* Flag to check if Post is guest post or not */
    val isGuest : Boolean? = false,
    /* Flag to check if post is Footer or not*/
    val isFooter: Boolean = false,
    /* Flag to check if the post can be accessed*/
    val hasAccess: Boolean = false
)
