/*
 * Reads a ContentItem object with an optional title, an optional enable_live_check boolean and an
 * optional content object that BodyListAdapter decodes into Content2.
 */
package app.graphql.adapter

import api.model.ContentItem
import api.model.Content2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FlaggedValueAdapter : ResponseAdapter<ContentItem> {
    val RESPONSE_NAMES: List<String> = listOf("title", "enable_live_check", "content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentItem {
        var title: String? = null
        var enableLiveCheck: Boolean? = null
        var content: Content2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // NullableBooleanAdapter keeps JSON null distinct from false. enableLiveCheck is
                // null when the key is missing or null, and false only when the JSON holds false.
                1 -> enableLiveCheck = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> content = BodyListAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ContentItem(
      title = title,
      enableLiveCheck = enableLiveCheck,
      content = content
    )
    }
}
