/*
 * Query.Data root for AllVideoCategoriesQuery; toString prints the GraphQL field name
 * all_video_categories.
 */
package api.model

import com.apollographql.apollo3.api.Query

// [ AllVideoCategories ]  GraphQL
data class AllVideoCategoriesData(
    val allVideoCategories: AllVideoCategories4?,
) : Query.Data {
    override fun toString() = "Data(all_video_categories=$allVideoCategories)"
}
