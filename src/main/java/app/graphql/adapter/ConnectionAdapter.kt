/*
 * Reads the top-level data object into a Data2. It has two optional roots: all_video, read through
 * CountPageAdapter, and all_dynamic_page, read through ItemsAdapter. Either root may be absent or
 * JSON null, and then stays null in the result.
 */
package app.graphql.adapter

import api.model.AllDynamicPage
import api.model.AllVideo
import api.model.Data2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ConnectionAdapter : ResponseAdapter<Data2> {
    public val RESPONSE_NAMES: List<String> = listOf("all_video", "all_dynamic_page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data2 {
        var all_video: AllVideo? = null
        var all_dynamic_page: AllDynamicPage? = null
        // Each key found fills its own local, so the two roots may come in either order. The loop
        // stops once selectName gives an index other than 0 or 1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> all_video = CountPageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> all_dynamic_page = ItemsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data2(
            allVideo = all_video,
            allDynamicPage = all_dynamic_page,
        )
    }
}
