/*
 * Parses a page of categories: "items" becomes a nullable list of nullable Item3 built by
 * CategoryDetailsAdapter, and "total" becomes a nullable Int, both returned together as
 * AllVideoCategories2.
 */
package app.graphql.adapter

import api.model.AllVideoCategories2
import api.model.Item3
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object CategoryPageAdapter : ResponseAdapter<AllVideoCategories2> {
    val RESPONSE_NAMES: List<String> = listOf("items", "total")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AllVideoCategories2 {
        var items: List<Item3?>? = null
        var count: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrappers read inside out: ObjectAdapter opens and closes each element object
                // around CategoryDetailsAdapter, each element may be null, and the whole array may
                // be null.
                0 -> items = ObjectAdapter(CategoryDetailsAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)

                1 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return AllVideoCategories2(items, count)
    }
}
