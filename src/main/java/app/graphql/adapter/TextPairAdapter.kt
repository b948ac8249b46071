/*
 * Reads an object with title and url strings into TitleUrlItem. Either value may be missing or
 * null.
 */
package app.graphql.adapter

import api.model.TitleUrlItem
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

public object TextPairAdapter : ResponseAdapter<TitleUrlItem> {
    public val RESPONSE_NAMES: List<String> = listOf("title", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitleUrlItem {
        var title: String? = null
        var url: String? = null
        while (true) {
            // Each index from selectName picks its own branch, so the two keys may arrive in
            // either order. The loop stops at any other index.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TitleUrlItem(
            title = title,
            url = url,
        )
    }
}
