/*
 * Reads a JSON object whose "body" field is an array of possibly-null objects into Content4, with
 * BodyTypenameAdapter decoding each element.
 */
package app.graphql.adapter

import api.model.Body4
import api.model.Content4
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object BodyAdapter4 : ResponseAdapter<Content4> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content4 {
        var body: List<Body4?>? = null
        while (true) {
            when (reader.selectName(BodyAdapter4.fieldNames)) {
                // The true flag makes ObjectAdapter buffer each element so that
                // BodyTypenameAdapter can rewind it and read it again. A null array stays null,
                // and so does a null element.
                0 -> body = ObjectAdapter(BodyTypenameAdapter, true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                 as List<Body4?>?
                else -> return Content4(body = body)
            }
        }
    }
    val fieldNames: List<String> = listOf("body")
}
