/*
 * Reads the Post fragment of a node into an OnPost. PostTypenameAdapter calls it after matching
 * the "Post" type and rewinding the reader. Six scalar keys go through the nullable string or
 * boolean adapters, and "section_imageConnection" goes through ConnectionEdgesAdapter2. Each when
 * index must equal the key's position in RESPONSE_NAMES.
 */
package app.graphql.adapter

import api.model.OnPost
import api.model.SectionImageConnection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class PostFieldsAdapter2: ResponseAdapter<OnPost> {
    companion object {
        /**
         * These are the same keys that ItemFieldsAdapter2 uses, which fills PostDetails and uses
         * EdgesAdapter4 in place of ConnectionEdgesAdapter2.
         */
        val RESPONSE_NAMES = listOf("title", "url", "category", "free_content", "description", "short_title", "section_imageConnection")
        fun readFragment(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): OnPost {
            var title_: String? = null
            // The local names do not follow the keys: slug holds "url", subCategoryUrl holds
            // "category" and yoastHeadJson holds "short_title". The named arguments below map them
            // back.
            var slug: String? = null
            var subCategoryUrl: String? = null
            var isFree: Boolean? = null
            var description: String? = null
            var yoastHeadJson: String? = null
            var sectionImageConnection: SectionImageConnection? = null
            while (true) {
                // Inside the initializer, RESPONSE_NAMES is still the companion's key list. Any
                // result outside 0 to 6 ends the loop and leaves unread fields null.
                val RESPONSE_NAMES = reader.selectName(RESPONSE_NAMES)
                when (RESPONSE_NAMES) {
                    0 -> title_ = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    2 -> subCategoryUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    3 -> isFree = NullableBooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
                    4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    5 -> yoastHeadJson = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                    6 -> sectionImageConnection = ConnectionEdgesAdapter2.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters) as SectionImageConnection?
                    else -> break
                }
            }
            return OnPost(
                title = title_,
                url = slug,
                category = subCategoryUrl,
                freeContent = isFree,
                description = description,
                shortTitle = yoastHeadJson,
                sectionImageConnection = sectionImageConnection
            )
        }
    }
}
