/*
 * Reads the post fields of a fragment into a PostDetails. Six scalar fields go through the
 * nullable string or boolean adapters, and the image connection goes through EdgesAdapter4. Each
 * when index must match the key's position in RESPONSE_NAMES, and the values are passed to
 * PostDetails by position, so reordering any of these lists breaks the mapping.
 */
package app.graphql.adapter

import api.model.PostDetails
import api.model.SectionImageConnection1
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class ItemFieldsAdapter2: ResponseAdapter<PostDetails> {
    companion object {
        /**
         * These are the same keys that PostFieldsAdapter2 uses, which fills OnPost instead.
         */
        val RESPONSE_NAMES = listOf("title", "url", "category", "free_content", "description", "short_title", "section_imageConnection")
        fun readFragment(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostDetails {
            var title: String? = null
            // The local names do not follow the keys: section holds "url", subCategory holds
            // "category" and yoastHeadJson holds "short_title".
            var section: String? = null
            var subCategory: String? = null
            var isFree: Boolean? = null
            var description: String? = null
            var yoastHeadJson: String? = null
            var sectionImageConnection: SectionImageConnection1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    1 -> section = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    2 -> subCategory = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    3 -> isFree = NullableBooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
                    4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    5 -> yoastHeadJson = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    6 -> sectionImageConnection = EdgesAdapter4.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters) as SectionImageConnection1?
                    else -> break
                }
            }
            // Any key absent from the object stays null here, because none of the fields is
            // required.
            return PostDetails(
                title,
                section,
                subCategory,
                isFree,
                description,
                yoastHeadJson,
                sectionImageConnection
            )
        }
    }
}
