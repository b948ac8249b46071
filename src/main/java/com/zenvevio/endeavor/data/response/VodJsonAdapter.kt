/*
 * Converts Vod objects to and from JSON with Moshi for fifteen keys, listed in options in the same
 * order as the bits of the presence mask. fromJson reads each key with one of five shared adapters
 * chosen by type, stores it in a local and clears bit 1 shl index; keys that match nothing are
 * skipped. After the object closes, fully cleared low 15 bits select the plain constructor. Any
 * missing key routes through a cached reflective constructor that receives the mask, so absent
 * properties take their declared defaults. toJson writes all fifteen keys in a fixed order and
 * rejects a null Vod.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

// Model : com.zenvevio.endeavor.data.response.Vod
class VodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Vod>() {

    /**
     * Each name's position is both the index selectName returns and the mask bit cleared for it,
     * so reordering this list must be matched in fromJson's branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "id", "title",
            "description", "thumbnailUrl", "posterUrl", "coverUrl", "duration", "favourite",
            "contentDownload", "watchedAt", "maxHeight", "longDescription", "accessLevel",
            "watchProgress")

    /**
     * One instance serves all eight String keys, not just type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    /**
     * Shared by id and watchedAt.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "id"
    )

    /**
     * Shared by duration, maxHeight and watchProgress.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "duration"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "favourite"
    )

    private val nullableContentDownloadAdapter: JsonAdapter<ContentDownload?> = moshi.adapter(
        ContentDownload::class.java,
        emptySet(), "contentDownload"
    )

    /**
     * Filled on the first decode that misses a key. It is volatile so other threads see it, and
     * two threads doing the first lookup at once just store an equal constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<Vod>? = null

    override fun toString(): String {
        // 25 is the exact length of GeneratedJsonAdapter(Vod).
        return buildString(25) {
            append("GeneratedJsonAdapter(").append("Vod").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Vod {
        reader.beginObject()

        var type: String? = null
        var id: Long? = null
        var title: String? = null
        var description: String? = null
        var thumbnailUrl: String? = null
        var posterUrl: String? = null
        var coverUrl: String? = null
        var duration: Int? = null
        var favourite: Boolean? = null
        var contentDownload: ContentDownload? = null
        var watchedAt: Long? = null
        var maxHeight: Int? = null
        var longDescription: String? = null
        var accessLevel: String? = null
        var watchProgress: Int? = null

        // All bits start set, and each key found clears its bit whether its value is real or JSON
        // null.
        var mask0 = -1
        while (reader.hasNext()) {
            // A key repeated in the object overwrites the earlier value, and its bit is simply
            // cleared again.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    posterUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    coverUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    favourite = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    contentDownload = nullableContentDownloadAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    watchedAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    maxHeight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    longDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    accessLevel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    watchProgress = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
            }
        }
        reader.endObject()
        // 0xffff8000 has bits 0 through 14 clear, meaning every one of the fifteen keys appeared.
        // For example, a body with only id and title leaves mask0 at -1 and not 2 and not 4, which
        // is 0xfffffff9, so the reflective branch runs.
        return if (mask0 == 0xffff8000.toInt()) {
            Vod(
                type = type,
                id = id,
                title = title,
                description = description,
                thumbnailUrl = thumbnailUrl,
                posterUrl = posterUrl,
                coverUrl = coverUrl,
                duration = duration,
                favourite = favourite,
                contentDownload = contentDownload,
                watchedAt = watchedAt,
                maxHeight = maxHeight,
                longDescription = longDescription,
                accessLevel = accessLevel,
                watchProgress = watchProgress
            )
        } else {
            // The parameter list mirrors the fifteen properties with boxed types because each is
            // nullable, followed by the Int mask and the marker. If Vod's constructor changes,
            // this list must change too, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<Vod> = this.constructorRef ?:
            Vod::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                ContentDownload::class.java, Long::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor which parameters to replace with their
            // defaults, so the nulls passed here for absent keys are not used.
            localConstructor.newInstance(
                type,
                id,
                title,
                description,
                thumbnailUrl,
                posterUrl,
                coverUrl,
                duration,
                favourite,
                contentDownload,
                watchedAt,
                maxHeight,
                longDescription,
                accessLevel,
                watchProgress,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Vod?) {
        // Null is refused instead of written, so callers that want null output must wrap this
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this order whatever order they were read in. Every name is passed to
        // the writer, and whether a null value then appears depends on the writer's null setting.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("posterUrl")
        nullableStringAdapter.toJson(writer, value_.posterUrl)
        writer.name("coverUrl")
        nullableStringAdapter.toJson(writer, value_.coverUrl)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("favourite")
        nullableBooleanAdapter.toJson(writer, value_.favourite)
        writer.name("contentDownload")
        nullableContentDownloadAdapter.toJson(writer, value_.contentDownload)
        writer.name("watchedAt")
        nullableLongAdapter.toJson(writer, value_.watchedAt)
        writer.name("maxHeight")
        nullableIntAdapter.toJson(writer, value_.maxHeight)
        writer.name("longDescription")
        nullableStringAdapter.toJson(writer, value_.longDescription)
        writer.name("accessLevel")
        nullableStringAdapter.toJson(writer, value_.accessLevel)
        writer.name("watchProgress")
        nullableIntAdapter.toJson(writer, value_.watchProgress)
        writer.endObject()
    }
}
