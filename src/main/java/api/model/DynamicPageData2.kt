/*
 * Query.Data root for VideoLegalDescriptionQuery, holding the nullable all_dynamic_page result.
 */
package api.model

import com.apollographql.apollo3.api.Query

// [ VideoLegalDescription ]  GraphQL
data class DynamicPageData2(
    val allDynamicPage: AllDynamicPage3?,
) : Query.Data {
    override fun toString() = "Data(all_dynamic_page=$allDynamicPage)"
}
