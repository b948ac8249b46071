/*
 * Maps a recipe object into a RecipeFragment: title as a nullable string, imageConnection through
 * ImageConnection2Adapter, and body as a list of blocks through RecipeBlockAdapter. readFields
 * does not open the object itself, so the caller must already have entered it.
 */
package app.graphql.adapter

import api.model.ImageConnection2
import api.model.Body5
import api.model.RecipeFragment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ContentFieldsAdapter {
    public val RESPONSE_NAMES: List<String> = listOf("title", "imageConnection", "body")

    public fun readFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeFragment {
        var title: String? = null
        // The imageConnection value is held in a local named details before it becomes
        // imageConnection on the result.
        var details: ImageConnection2? = null
        var body: List<Body5?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> details = ImageConnection2Adapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // Body elements are buffered with obj(true), which lets the element adapter rewind
                // within each element. A null list and null entries inside it are both kept as
                // null.
                2 -> body = RecipeBlockAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RecipeFragment(
            title = title,
            imageConnection = details,
            body = body,
        )
    }
}
