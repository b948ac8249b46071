/*
 * Parses the top-level response object into a Data5 by reading only the "all_dynamic_page" key and
 * passing its object to ItemsAdapter4. Any result other than 0 from selectName ends the loop. A
 * missing or null entry leaves allDynamicPage null, and a repeated key keeps the last value.
 */
package app.graphql.adapter

import api.model.AllDynamicPage2
import api.model.Data5
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AllDynamicPageAdapter : ResponseAdapter<Data5> {
    val RESPONSE_NAMES = listOf("all_dynamic_page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Data5 {
            var allDynamicPage: AllDynamicPage2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        allDynamicPage = ItemsAdapter4.obj(false).nullable()
                            .fromJson(reader, customScalarAdapters) as AllDynamicPage2?
                    }
                    else -> break
                }
            }
            return Data5(
                allDynamicPage = allDynamicPage
            )
        }
}
