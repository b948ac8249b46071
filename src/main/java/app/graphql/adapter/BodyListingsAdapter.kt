/*
 * Parses a content object into a Content3 by reading its "body" array, with each element handled
 * by BodyAdapter3. Nulls are allowed for the whole array and for single elements.
 */
package app.graphql.adapter

import api.model.Body3
import api.model.Content3
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BodyListingsAdapter : ResponseAdapter<Content3> {
        val RESPONSE_NAMES = listOf("body")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Content3 {
            var body_: List<Body3?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each element so BodyAdapter3 can rewind it after reading
                    // the typename.
                    0 -> body_ =
                        BodyAdapter3.obj(true).nullable().list().nullable()
                            .fromJson(reader, customScalarAdapters) as List<Body3?>?
                    else -> break
                }
            }
            return Content3(
                body = body_
            )
        }
}
