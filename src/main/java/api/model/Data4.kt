/*
 * Query response data combining two nullable result objects, each wrapping an untyped item list,
 * with a custom toString.
 */
package api.model

import com.apollographql.apollo3.api.Query

data class Data4(
        val allVideoCategories: AllVideoCategories3?,
        val allCreator: AllCreator?

): Query.Data {
    override fun toString(): String =
        "Data(all_video_categories=$allVideoCategories, all_creator=$allCreator)"
}
