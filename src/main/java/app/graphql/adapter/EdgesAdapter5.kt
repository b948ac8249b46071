package app.graphql.adapter

import api.model.ThumbnailConnection3
import com.apollographql.apollo3.api.ObjectAdapter as ValueHolder
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader as JsonReader2
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object EdgesAdapter5 : ResponseAdapter<ThumbnailConnection3> {

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ThumbnailConnection3 {
        var edges: List<*>? = null
        while (true) {
            when (reader.selectName(EdgesAdapter5.fieldNames)) {
                0 -> edges = ValueHolder(PageNodeAdapter, false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                 as List<*>?
                else -> return ThumbnailConnection3(edges = edges)
            }
        }
    }
    val fieldNames: List<String> = listOf("edges")
}
