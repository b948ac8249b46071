/*
 * Query.Data root for VideoFiltersListQuery, holding the nullable all_filters result.
 */
package api.model

import com.apollographql.apollo3.api.Query

// [ VideoFiltersList ]  GraphQL
data class AllFiltersData(
    val allFilters: AllFilters?,
) : Query.Data {
    override fun toString() = "Data(all_filters=$allFilters)"
}
