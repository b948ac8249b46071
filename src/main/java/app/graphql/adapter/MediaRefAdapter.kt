/*
 * Reads the fields of a listings content object into PostListingsContent: the required __typename
 * and an optional listings object decoded by ImageDataAdapter. As with the other readFields
 * objects, the caller must already have entered the object.
 */
package app.graphql.adapter

import api.model.Listings
import api.model.PostListingsContent
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object MediaRefAdapter {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "listings")

    public fun readFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostListingsContent {
        var __typename: String? = null
        var ImageData: Listings? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The listings object is held in the local ImageData and read unbuffered. JSON
                // null leaves it null.
                1 -> ImageData = ImageDataAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename makes the !! assertion throw a NullPointerException.
        return PostListingsContent(
            typename = __typename!!,
            listings = ImageData,
        )
    }
}
