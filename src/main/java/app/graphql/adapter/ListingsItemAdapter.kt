/*
 * Parses one entry of the items array into an Item5. It reads "title" as a nullable string and
 * reads "content" through BodyListingsAdapter, which in turn reads the "body" list.
 */
package app.graphql.adapter

import api.model.Content3
import api.model.Item5
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ListingsItemAdapter : ResponseAdapter<Item5> {
    val RESPONSE_NAMES = listOf("title", "content")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Item5 {
        // Despite their names, _head holds "title" and _section holds the "content" object.
        var _head: String? = null
        var _section: Content3? = null
        while (true) {
            // Index 0 or 1 selects a field; any other result ends the loop, so absent keys stay
            // null.
            val RESPONSE_NAMES = reader.selectName(RESPONSE_NAMES)
            when (RESPONSE_NAMES) {
                0 -> _head = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> _section =
                    BodyListingsAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters) as Content3?
                else -> break
            }
        }
        return Item5(
            title = _head,
            content = _section
        )
    }
}
