/*
 * Reads and writes RowTypeData as JSON with Moshi. fromJson matches keys against a fixed options
 * list and decodes each value with a shared adapter per type. For each key seen it clears one bit
 * in a mask. If all six keys appeared, it calls the constructor directly. Otherwise it passes the
 * mask to Kotlin's default-argument constructor, so missing fields take their declared defaults.
 * toJson writes all six fields in declaration order.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RowTypeDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RowTypeData>() {

    /**
     * The order here sets the indices that selectName returns, which the when branches rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title", "rowCount", "rowType", "playlistImageType", "hideMetadata",
            "videoDurationDisplayMode",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rowCount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hideMetadata")

    /**
     * Holds the reflected default-argument constructor after its first lookup. Concurrent first
     * calls may each look it up, and the last write is kept.
     */
    @Volatile private var constructorRef: Constructor<RowTypeData>? = null

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("RowTypeData").append(')') }

    override fun fromJson(reader: JsonReader): RowTypeData {
        var title: String? = null
        // The 0 only fills the slot: when the key is absent, its mask bit stays set and the
        // constructor uses the declared default.
        var rowCount: Int? = 0
        var rowType: String? = null
        var playlistImageType: String? = null
        var hideMetadata: Boolean? = null
        var videoDurationDisplayMode: String? = null
        // All bits start set, meaning "use default". Key index i clears bit 2^i.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    // An explicit JSON null for rowCount fails with a JsonDataException instead of
                    // falling back to the default.
                    rowCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rowCount",
                        "rowCount",
                        reader,
                    )
                    mask = mask and (2.inv())
                }
                2 -> {
                    rowType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    playlistImageType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    hideMetadata = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    videoDurationDisplayMode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }
                else -> {}
            }
        }
        reader.endObject()
        // If all six keys were seen, bits 1 through 32 are cleared: -1 and not 63 gives -64. With
        // only title and rowCount present, the mask is -4, and the other four fields fall back to
        // their defaults.
        if (mask == -64 ) {
            return RowTypeData(
                title = title,
                rowCount = rowCount!!,
                rowType = rowType,
                playlistImageType = playlistImageType,
                hideMetadata = hideMetadata,
                videoDurationDisplayMode = videoDurationDisplayMode,
            )
        }
        // The last two parameter types are the mask and the marker type that the default-argument
        // constructor takes.
        val localConstructor: Constructor<RowTypeData> = constructorRef ?: RowTypeData::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, String::class.java,
            String::class.java, Boolean::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            title,
            rowCount,
            rowType,
            playlistImageType,
            hideMetadata,
            videoDurationDisplayMode,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RowTypeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including null ones. Whether a null value appears in the output
        // is left to the writer's own null setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("rowCount")
        intAdapter.toJson(writer, value_.rowCount)
        writer.name("rowType")
        nullableStringAdapter.toJson(writer, value_.rowType)
        writer.name("playlistImageType")
        nullableStringAdapter.toJson(writer, value_.playlistImageType)
        writer.name("hideMetadata")
        nullableBooleanAdapter.toJson(writer, value_.hideMetadata)
        writer.name("videoDurationDisplayMode")
        nullableStringAdapter.toJson(writer, value_.videoDurationDisplayMode)
        writer.endObject()
    }
}
