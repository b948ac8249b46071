/*
 * Holds a companion reader for the body-text fragment of a body element, which BodyTypenameAdapter
 * calls after it rewinds that element. It reads "__typename" and a nullable "text" object, which
 * NamePairAdapter2 decodes, into an OnBodyBodyText2.
 */
package app.graphql.adapter

import api.model.OnBodyBodyText2
import api.model.Text2
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable

abstract class BodyParser : ResponseAdapter<OnBodyBodyText2> {

    companion object {
        fun readBody(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnBodyBodyText2 {
            var __typename: String? = null
            var text: Text2? = null
            while (true) {
                when (reader.selectName(BodyParser.fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                     as String?
                    1 -> text = ObjectAdapter(NamePairAdapter2, false).nullable().fromJson(reader,
                        customScalarAdapters) as Text2?
                    else -> break
                }
            }
            // The loop exits by break once no listed field remains. A missing "__typename" makes
            // the !! throw a NullPointerException, so that field is required here.
            return OnBodyBodyText2(
                __typename = __typename!!,
                text = text
            )
        }
        val fieldNames: List<String> = listOf("__typename", "text")
    }
}
