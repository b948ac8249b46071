/*
 * Builds a SectionImageConnection1 from the "edges" array and reads each edge object with
 * EdgeNodeAdapter. ItemFieldsAdapter2 uses it for the "section_imageConnection" field.
 */
package app.graphql.adapter

import api.model.Edge42
import api.model.SectionImageConnection1
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EdgesAdapter4 : ResponseAdapter<SectionImageConnection1> {
    val  RESPONSE_NAMES = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SectionImageConnection1 {
            var _edges: List<Edge42?>? = null
            while (true) {
                // Only index 0 stores a value; any other result from selectName ends the loop. A
                // second "edges" key would replace the first list.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _edges =
                        EdgeNodeAdapter.obj(false).nullable().list().nullable()
                            .fromJson(reader, customScalarAdapters) as List<Edge42?>?
                    else -> break
                }
            }
            return SectionImageConnection1(
                edges = _edges
            )
        }
}
