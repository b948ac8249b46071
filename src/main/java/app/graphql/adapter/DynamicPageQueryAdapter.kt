/*
 * Top-level data reader for the dynamic-page query. It reads "all_dynamic_page" through
 * ItemsListAdapter, which leads on to BodyContainerAdapter, BodyAdapter4 and BodyTypenameAdapter
 * for each item's body.
 */
package app.graphql.adapter

import api.model.AllDynamicPage3
import api.model.DynamicPageData2
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

object DynamicPageQueryAdapter : ResponseAdapter<DynamicPageData2> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicPageData2 {
        var all_dynamic_page: AllDynamicPage3? = null
        while (true) {
            when (reader.selectName(DynamicPageQueryAdapter.fieldNames)) {
                // An absent or null "all_dynamic_page" leaves allDynamicPage null instead of
                // failing.
                0 -> all_dynamic_page = ObjectAdapter(ItemsListAdapter, false).nullable().fromJson(reader, customScalarAdapters) as AllDynamicPage3?
                else -> return DynamicPageData2(allDynamicPage = all_dynamic_page)
            }
        }
    }
    val fieldNames: List<String> = listOf("all_dynamic_page")
}
