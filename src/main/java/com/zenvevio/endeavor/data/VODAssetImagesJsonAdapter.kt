/*
 * Converts VODAssetImages to and from a JSON object with the keys thumbnail and thumbnailUrl.
 * fromJson accepts the keys in any order and skips unknown ones. It builds the object only once
 * both values are present, and a null or absent value ends reading with an exception. toJson
 * always writes the two keys in a fixed order.
 */
package com.zenvevio.endeavor.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class VODAssetImagesJsonAdapter(moshi: Moshi) : JsonAdapter<VODAssetImages>() {
    /**
     * Index order matters: selectName returns 0 for thumbnail and 1 for thumbnailUrl, and the
     * branches in fromJson depend on that.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("thumbnail", "thumbnailUrl")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "thumbnail"
    )

    override fun toString(): String = "GeneratedJsonAdapter(VODAssetImages)"

    override fun fromJson(reader: JsonReader): VODAssetImages {
        reader.beginObject()
        var thumbnail: String? = null
        var thumbnailUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> thumbnail = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "thumbnail",
                        "thumbnail",
                        reader
                    )
                1 -> thumbnailUrl = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "thumbnailUrl",
                        "thumbnailUrl",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed so the reader moves past the whole unknown entry. For
                    // example, a "size": 3 entry is ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null here. So {"thumbnail":"a"} fails with
        // missingProperty for thumbnailUrl.
        return VODAssetImages(
            thumbnail = thumbnail ?: throw missingProperty(
                "thumbnail",
                "thumbnail",
                reader
            ),
            thumbnailUrl = thumbnailUrl ?: throw missingProperty(
                "thumbnailUrl",
                "thumbnailUrl",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: VODAssetImages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("thumbnailUrl")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.endObject()
    }
}
