/*
 * Implements Apollo's Query.Data so it can be a query's result root, holding an optional
 * DynamicPageResult.
 */
package api.model

import com.apollographql.apollo3.api.Query.Data

data class DynamicPageData(
    val allDynamicPage: DynamicPageResult?
) : Data {
    override fun toString(): String = "Data(all_dynamic_page=$allDynamicPage)"
}
