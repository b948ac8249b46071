/*
 * Decodes one body element by its __typename. After finding the typename, it rewinds and reads the
 * BodyBodyText fields through ContentReader only when the type matches. Other typenames still
 * produce a Body2 with onBodyBodyText null, so unmatched block types are kept rather than
 * rejected.
 */
package app.graphql.adapter

import api.model.Body2
import api.model.OnBodyBodyText
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes

public object BodyTextWrapperAdapter : ResponseAdapter<Body2> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Body2 {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename ends decoding with an IllegalStateException.
        check(__typename != null) { "__typename was not found" }
        var onBodyBodyText: OnBodyBodyText? = null
        // The body text fields are read only when the typename matches; the reader is rewound first
        if (possibleTypes("BodyBodyText").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
        ) {
            // Rewinding works here because BodyAdapter wraps this adapter with obj(true), which
            // buffers the element. An unbuffered reader could not go back to the fields it has
            // already passed.
            reader.rewind()
            onBodyBodyText = ContentReader.read(reader, customScalarAdapters)
        }
        return Body2(
            typename = __typename,
            onBodyBodyText = onBodyBodyText,
        )
    }
}
