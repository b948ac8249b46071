/*
 * Query data root wrapping an optional all_video_categories result, for Apollo's Query.Data
 * contract.
 */
package api.model

import com.apollographql.apollo3.api.Query.Data

data class Data3(
    val allVideoCategories: AllVideoCategories2?
) : Data {
    override fun toString(): String = "Data(all_video_categories=$allVideoCategories)"
}
