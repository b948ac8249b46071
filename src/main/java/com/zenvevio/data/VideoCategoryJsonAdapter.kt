/*
 * Converts between JSON objects and VideoCategory using Moshi, reading and writing the same eight
 * keys. Sub-adapters from the Moshi instance handle each value type. fromJson matches each key
 * against options, stores its value and clears that key's bit in a mask. The mask then picks
 * either the plain constructor or a cached reflective defaults constructor. toJson writes every
 * key in a fixed order.
 */
package com.zenvevio.data

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [VideoCategory].
 */
@OptIn(ExperimentalStdlibApi::class)
class VideoCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<VideoCategory>() {
    /**
     * Key order here sets both the index returned by selectName and the mask bit each branch
     * clears; for example, videoPlaylistId is index 2 and bit value 4, so reordering means
     * changing both.
     */
    private val options: Options = Options.of(
        "id",
        "videoCategoryTitle",
        "videoPlaylistId", "videoThumbnailTitle", "videoThumbnailUrl",
        "isSectionView",
        "videoSectionName",
        "filterTag",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * One nullable String adapter serves all six String fields, for both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "videoCategoryTitle")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSectionView")

    @Volatile
    private var constructorRef: Constructor<VideoCategory>? = null

    /**
     * Capacity 35 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VideoCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoCategory {
        var id: Long? = 0L
        // All bits start set; a bit still set after the loop marks a key absent from the JSON,
        // whose parameter the defaults constructor fills.
        var mask = -1
        var videoCategoryTitle: String? = null
        var videoPlaylistId: String? = null
        var videoThumbnailTitle: String? = null
        var videoThumbnailUrl: String? = null
        var isSectionView: Boolean? = null
        var videoSectionName: String? = null
        var filterTag: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { // Unknown name, skip it.
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null from the adapter is rejected with an error naming id. A repeated key
                    // overwrites the earlier value, and clearing the bit again changes nothing.
                    id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and (1.inv())
                }

                1 -> {
                    videoCategoryTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }

                2 -> {
                    videoPlaylistId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }

                3 -> {
                    videoThumbnailTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }

                4 -> {
                    videoThumbnailUrl = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }

                5 -> {
                    isSectionView = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }

                6 -> {
                    videoSectionName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }

                7 -> {
                    filterTag = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (128.inv())
                }
            }
        }
        reader.endObject()
        // -256 means bits 0 to 7 are all cleared, so all eight keys appeared. Example: if only id
        // and filterTag are present, bits 0 and 7 are cleared, giving -130, which takes the
        // reflective path.
        if (mask == -256) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return VideoCategory(
                id!!,
                videoCategoryTitle,
                videoPlaylistId,
                videoThumbnailTitle,
                videoThumbnailUrl,
                isSectionView,
                videoSectionName,
                filterTag,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VideoCategory> =
                this.constructorRef ?: VideoCategory::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask is passed as the int before the marker; its set bits tell the constructor
            // which arguments to replace with defaults, so the placeholder values passed for
            // missing keys are ignored.
            return localConstructor.newInstance(
                id,
                videoCategoryTitle,
                videoPlaylistId,
                videoThumbnailTitle,
                videoThumbnailUrl,
                isSectionView,
                videoSectionName,
                filterTag,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoCategory?) {
        // Null is rejected rather than written; callers needing null support wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether nulls appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("videoCategoryTitle")
        this.nullableStringAdapter.toJson(writer, value_.videoCategoryTitle)
        writer.name("videoPlaylistId")
        this.nullableStringAdapter.toJson(writer, value_.videoPlaylistId)
        writer.name("videoThumbnailTitle")
        this.nullableStringAdapter.toJson(writer, value_.videoThumbnailTitle)
        writer.name("videoThumbnailUrl")
        this.nullableStringAdapter.toJson(writer, value_.videoThumbnailUrl)
        writer.name("isSectionView")
        this.nullableBooleanAdapter.toJson(writer, value_.isSectionView)
        writer.name("videoSectionName")
        this.nullableStringAdapter.toJson(writer, value_.videoSectionName)
        writer.name("filterTag")
        this.nullableStringAdapter.toJson(writer, value_.filterTag)
        writer.endObject()
    }
}
