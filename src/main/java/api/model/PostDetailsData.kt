package api.model

import com.apollographql.apollo3.api.Query.Data

/**
 * A public Data wrapping the result; prints as Data with a snake_case field name.
 */
data class PostDetailsData(
    val allVideoCategories: AllVideoCategories?
) : Data {
    override fun toString(): String = "Data(all_video_categories=$allVideoCategories)"
}
