package fragment

import api.fragment.FragmentModel
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads the fields of the SectionSubCategory fragment. The caller has read __typename and rewound
 * the reader to the start of the SubCategory object.
 */
object FragmentReader {
    val RESPONSE_NAMES: List<String> = listOf("title", "category")

    fun readFragment(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentModel {
        var title: String? = null
        var category: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> category = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FragmentModel(
            title = title,
            category = category
        )
    }
}
