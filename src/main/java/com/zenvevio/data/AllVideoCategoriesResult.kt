/*
 * Result flag whose isEnabled defaults to false but may be set to null.
 */
package com.zenvevio.data

data class AllVideoCategoriesResult(
   val isEnabled: Boolean? = false
)
