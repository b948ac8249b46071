/*
 * Decodes a post content element by its type. It first reads only "__typename" and tests that name
 * against four single-type conditions. For each match it rewinds the reader and lets the matching
 * fragment reader (ItemFieldsAdapter, AssetRefAdapter, MediaRefAdapter or VideoRefAdapter) read
 * the same object again. reader.rewind() needs a buffered reader, such as an ObjectAdapter with
 * its buffered flag set.
 */
package app.graphql.adapter

import api.model.Content5
import api.model.PostVideoContent
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object PostContentAdapter : ResponseAdapter<Content5> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content5 {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(PostContentAdapter.fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // Throws IllegalStateException when "__typename" is missing, since every type test below
        // needs it.
        checkNotNull(__typename) { "__typename was not found" }
        val typeCondition = possibleTypes("PostContentText")
        // Each condition names one distinct type, so at most one of the four fields is filled.
        // With "__typename" "PostContentImage", only imageContent is read, and text, listings and
        // video stay null. A name that matches none leaves all four null.
        val textContent = if (typeCondition.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // Rewinding returns to the object's first field, so the fragment reader also sees the
            // fields skipped during the typename scan.
            reader.rewind()
            ItemFieldsAdapter.readFields(reader, customScalarAdapters)
        } else {
            null
        }
        val typeCondition1 = possibleTypes("PostContentImage")
        val imageContent = if (typeCondition1.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            AssetRefAdapter.readFields(reader, customScalarAdapters)
        } else {
            null
        }
        val typeCondition2 = possibleTypes("PostContentListings")
        val listingsContent = if (typeCondition2.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            MediaRefAdapter.readFields(reader, customScalarAdapters)
        } else {
            null
        }
        var videoContent: PostVideoContent? = null
        if (possibleTypes("PostContentVideo").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            videoContent = VideoRefAdapter.readFields(reader, customScalarAdapters)
        }

        return Content5(typename = __typename!!, text = textContent,
            image = imageContent, listings = listingsContent, video = videoContent)
    }
    val fieldNames: List<String> = listOf("__typename")
}
