/*
 * Reads a video object with one optional video_id string into VideoInfo.
 */
package app.graphql.adapter

import api.model.VideoInfo
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

public object VideoIdAdapter : ResponseAdapter<VideoInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("video_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoInfo {
        var video_id: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing key or JSON null leaves video_id null, and it is passed on as videoId.
                0 -> video_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return VideoInfo(
            videoId = video_id,
        )
    }
}
