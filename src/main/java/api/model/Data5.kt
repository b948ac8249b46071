/*
 * Query.Data root holding the optional all_dynamic_page result as AllDynamicPage2.
 */
package api.model

import com.apollographql.apollo3.api.Query

data class Data5(
    val allDynamicPage: AllDynamicPage2?,
) : Query.Data {
    override fun toString(): String =
        "Data(all_dynamic_page=$allDynamicPage)"
}
