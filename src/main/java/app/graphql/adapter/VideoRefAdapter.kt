/*
 * Reads the fields of a video content object into PostVideoContent: the required __typename and an
 * optional video object decoded by VideoIdAdapter. readFields opens no object, so the caller must
 * already have entered it.
 */
package app.graphql.adapter

import api.model.PostVideoContent
import api.model.VideoInfo
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object VideoRefAdapter {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "video")

    public fun readFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostVideoContent {
        var __typename: String? = null
        var VideoId: VideoInfo? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The nested video is read unbuffered into the local VideoId and may be null.
                1 -> VideoId = VideoIdAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename fails here with a NullPointerException from !!.
        return PostVideoContent(
            typename = __typename!!,
            video = VideoId,
        )
    }
}
