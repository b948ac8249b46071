/*
 * Decodes a node that may be a Post. It scans the object for __typename, and only when that is
 * Post does it rewind and read the post fields through PostFieldsAdapter. The PostNode always
 * carries the typename, while post is null for any other type, so a node of another type is kept
 * instead of rejected.
 */
package app.graphql.adapter

import api.model.PostFragment
import api.model.PostNode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes

public object PostTypeAdapter : ResponseAdapter<PostNode> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostNode {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename, check throws an IllegalStateException and decoding of this node
        // stops.
        check(__typename != null) { "__typename was not found" }
        var onPost: PostFragment? = null
        // The Post fields are read only when the typename matches; the reader is rewound first
        if (possibleTypes("Post").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
        ) {
            // The scan for __typename has already consumed the object's fields. Rewinding returns
            // to the object's start so readFields can read title, url and the rest, which requires
            // a reader buffered for rewind.
            reader.rewind()
            onPost = PostFieldsAdapter.readFields(reader, customScalarAdapters)
        }
        return PostNode(
            typename = __typename,
            post = onPost,
        )
    }
}
