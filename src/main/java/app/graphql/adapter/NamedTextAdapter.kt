/*
 * Reads a small node object with "url" and "title" strings into Node4, passing url as the first
 * argument and title as the second.
 */
package app.graphql.adapter

import api.model.Node4
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter

internal object NamedTextAdapter : ResponseAdapter<Node4> {
    private val RESPONSE_NAMES = listOf("url", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node4 {
        var id: String? = null
        var name: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is "url", so the id local holds the URL value, and index 1, "title",
                // fills name; unlisted keys are skipped.
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return Node4(id, name)
    }
}
