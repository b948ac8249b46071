/*
 * Maps the seven fields of a Post object into a PostFragment. PostTypeAdapter calls readFields
 * after rewinding, once __typename names Post. Every field is optional: the strings and the
 * boolean use nullable adapters, and the thumbnail connection goes through EdgesAdapter, so an
 * absent key or JSON null leaves null.
 */
package app.graphql.adapter

import api.model.PostFragment
import api.model.ThumbnailConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object PostFieldsAdapter {
    /**
     * The position of each name here is the case number in the when below. Reordering this list
     * without reordering the cases would store values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("title", "short_title", "url", "category", "free_content", "description", "thumbnailConnection")

    public fun readFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostFragment {
        var title: String? = null
        var short_title: String? = null
        // Several locals differ from their keys. "url" is read into id, "free_content" into happy
        // and "description" into body, and they are passed on as url, freeContent and description.
        // For example, {"url":"/a","free_content":true} gives url "/a" and freeContent true.
        var id: String? = null
        var category: String? = null
        var happy: Boolean? = null
        var body: String? = null
        var thumbnail_connection: ThumbnailConnection? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> short_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> happy = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> thumbnail_connection = EdgesAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PostFragment(
            title = title,
            shortTitle = short_title,
            url = id,
            category = category,
            freeContent = happy,
            description = body,
            thumbnailConnection = thumbnail_connection,
        )
    }
}
