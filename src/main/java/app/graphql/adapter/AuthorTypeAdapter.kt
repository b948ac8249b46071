/*
 * Decodes a node whose concrete type is chosen by __typename. It first scans the object for
 * __typename and, if that names Author, rewinds and hands the same object to AuthorFieldsAdapter.
 * The result always keeps the typename. It carries the author fragment only for Author, so any
 * other type gives author null.
 */
package app.graphql.adapter

import api.model.AuthorFragment
import api.model.AuthorNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes

public object AuthorTypeAdapter : ResponseAdapter<AuthorNode> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorNode {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // __typename is required. Without it, check throws an IllegalStateException and decoding
        // of this node stops.
        check(__typename != null) { "__typename was not found" }
        var onAuthor: AuthorFragment? = null
        // The Author fields are read only when the typename matches; the reader is rewound first
        if (possibleTypes("Author").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
        ) {
            // The first loop has already read past the object's fields, so rewinding back to the
            // object's start lets readFields see every field again. Rewinding needs a buffered
            // reader, such as the one obj(true) supplies in BodyAdapter.
            reader.rewind()
            onAuthor = AuthorFieldsAdapter.readFields(reader, customScalarAdapters)
        }
        return AuthorNode(
            typename = __typename,
            author = onAuthor,
        )
    }
}
