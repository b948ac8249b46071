/*
 * Builds a CategoryNode by reading __typename first and then reading the same object again through
 * each fragment reader whose type condition matches. The result holds the type name plus
 * OnVideoCategories and OnCreator, each of which stays null unless __typename names that type.
 */
package app.graphql.adapter

import api.model.CategoryNode
import api.model.OnCreator
import api.model.OnVideoCategories
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes

object TypenameDispatchAdapter : ResponseAdapter<CategoryNode> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryNode {
        var typename_: String? = null
        // This first pass reads only __typename and skips every other key, so each fragment reader
        // below needs its own pass over the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws IllegalStateException when the object had no __typename.
        check(typename_ != null) { "__typename was not found" }
        // Each matching type condition rewinds the reader and reads the object again
        var onVideoCategories: OnVideoCategories? = null
            // For example, __typename "Creator" fails this test, so onVideoCategories stays null
            // and only the Creator branch runs.
            if (
      possibleTypes("VideoCategories").evaluate(customScalarAdapters.adapterContext.variables(), typename_, customScalarAdapters.adapterContext, null)) {
          reader.rewind()
        onVideoCategories = VideoCategoryAdapter.readVideoCategory(
          reader = reader,
          customScalarAdapters = customScalarAdapters
        )
      }
        var onCreator: OnCreator? = null
            if (
      possibleTypes("Creator").evaluate(customScalarAdapters.adapterContext.variables(), typename_, customScalarAdapters.adapterContext, null)) {
          reader.rewind()
        onCreator = CreatorAdapter.readCreator(
          reader = reader,
          customScalarAdapters = customScalarAdapters
        )
      }

        return CategoryNode(typename_, onVideoCategories, onCreator)
    }
}
