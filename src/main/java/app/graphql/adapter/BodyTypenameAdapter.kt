/*
 * Decodes one body element by its type. It first reads only "__typename", and if that name is in
 * the BodyBodyText set it rewinds and lets BodyParser.readBody read the same object again as the
 * fragment. The rewind needs a buffered object, which BodyAdapter4 provides.
 */
package app.graphql.adapter

import api.model.Body4
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object BodyTypenameAdapter : ResponseAdapter<Body4> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Body4 {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(BodyTypenameAdapter.fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                 as String?
                else -> break
            }
        }
        // Throws IllegalStateException when the object has no "__typename", because the type check
        // below needs it.
        checkNotNull(__typename) { "__typename was not found" }
        val typeCondition = possibleTypes("BodyBodyText")
        val onBodyBodyText = if (typeCondition.evaluate(customScalarAdapters.
                adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // Rewinding replays the object from its first field, so readBody sees "__typename"
            // again along with "text".
            reader.rewind()
            BodyParser.readBody(reader, customScalarAdapters)
        } else {
            null
        }
        return Body4(
            __typename = __typename,
            onBodyBodyText = onBodyBodyText
        )
    }
    val fieldNames: List<String> = listOf("__typename")
}
