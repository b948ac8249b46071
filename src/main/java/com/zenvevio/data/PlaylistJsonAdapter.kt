/*
 * Converts a Playlist to and from a JSON object with Moshi, using one delegate adapter per
 * property type. Reading matches each key against options by index, stores the value in a local
 * and records its presence in a bit mask. When every key was seen, the primary constructor is
 * called; otherwise a cached reflective constructor receives the mask so Kotlin defaults fill the
 * gaps. Writing emits all ten keys in declaration order. The delegates and options are built once
 * in the constructor, while the constructor reference is filled lazily.
 */
package com.zenvevio.data

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlaylistJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Playlist>() {
    /**
     * Indices here are the case numbers in fromJson and the bit positions in its mask, so
     * reordering or inserting a name must be mirrored in both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "icon",
            "type",
            "hasRecords",
            "thumbNailUrl",
            "thumbnails",
            "shareablePath",
            "totalResults",
            "ownerId",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "id",
        )

    /**
     * Shared by title, shareablePath and ownerId, all of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "icon")

    private val nullablePlaylistTypeAdapter: JsonAdapter<PlaylistType?> =
        moshi.adapter(PlaylistType::class.java, emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "hasRecords",
        )

    /**
     * Used only for thumbNailUrl; fromJson turns a null it returns into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "thumbNailUrl")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                String::class.java,
            ),
            emptySet(),
            "thumbnails",
        )

    /**
     * Boxed Int, so a JSON null totalResults is kept as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalResults")

    /**
     * Looked up on the first read with a missing key and reused afterwards. Volatile makes a
     * stored reference visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Playlist>? = null

    override fun toString(): String = buildString(capacity = 30) { append("GeneratedJsonAdapter(Playlist)") }

    override fun fromJson(reader: JsonReader): Playlist {
        // Starting values are placeholders. An absent property keeps its mask bit set, and the
        // constructor then uses the declared default instead; for example, the null thumbNailUrl
        // becomes an empty string.
        var id: Long? = 0L
        var title: String? = null
        var icon: Int? = 0
        var type: PlaylistType? = null
        var hasRecords: Boolean? = false
        var thumbNailUrl: String? = null
        var thumbnails: List<String>? = null
        var shareablePath: String? = null
        var totalResults: Int? = null
        var ownerId: String? = null
        // One bit per property; a cleared bit means the property was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unknown key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are dropped rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id, icon, hasRecords or thumbNailUrl throws through
                // Util.unexpectedNull instead of reaching a non-null property.
                0 -> {
                    id =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    // Clearing bit n marks property n of options as present; for id, n is 0.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // Nullable properties accept JSON null and still count as present, so a null
                    // overrides the default; for example, a null totalResults stays null rather
                    // than becoming 0.
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    icon =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "icon",
                            "icon",
                            reader,
                        )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    type = nullablePlaylistTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    hasRecords =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasRecords",
                            "hasRecords",
                            reader,
                        )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    thumbNailUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "thumbNailUrl",
                            "thumbNailUrl",
                            reader,
                        )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    thumbnails = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    shareablePath = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    totalResults = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    ownerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // All ten properties were present, so the primary constructor can be used directly.
        if (mask0 == -1024) {
            // -1 with its ten low bits cleared is 0xFFFFFC00, which is -1024. The casts hold
            // because each non-null property here was either read or threw.
            return Playlist(
                id = id as Long,
                title = title,
                icon = icon as Int,
                type = type,
                hasRecords = hasRecords as Boolean,
                thumbNailUrl = thumbNailUrl as String,
                thumbnails = thumbnails,
                shareablePath = shareablePath,
                totalResults = totalResults,
                ownerId = ownerId,
            )
        }
        // Missing properties are filled in with their defaults by the synthetic constructor.
        val localConstructor: Constructor<Playlist> =
            this.constructorRef ?: Playlist::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                PlaylistType::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The mask follows the ten values, and the null fills the marker slot. For JSON holding
        // only id and title, mask0 is -1 with bits 0 and 1 cleared, which is -4, so icon through
        // ownerId take their declared defaults.
        return localConstructor.newInstance(
            id,
            title,
            icon,
            type,
            hasRecords,
            thumbNailUrl,
            thumbnails,
            shareablePath,
            totalResults,
            ownerId,
            mask0,
            null,
        )
    }

    /**
     * Writes all ten properties in declaration order under the names fromJson matches.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Playlist?,
    ) {
        // A null Playlist is refused here; callers that may hold null must go through a nullSafe()
        // wrapper, which handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        intAdapter.toJson(writer, value_.icon)
        writer.name("type")
        nullablePlaylistTypeAdapter.toJson(writer, value_.type)
        writer.name("hasRecords")
        booleanAdapter.toJson(writer, value_.hasRecords)
        writer.name("thumbNailUrl")
        stringAdapter.toJson(writer, value_.thumbNailUrl)
        writer.name("thumbnails")
        nullableListOfStringAdapter.toJson(writer, value_.thumbnails)
        writer.name("shareablePath")
        nullableStringAdapter.toJson(writer, value_.shareablePath)
        writer.name("totalResults")
        nullableIntAdapter.toJson(writer, value_.totalResults)
        writer.name("ownerId")
        nullableStringAdapter.toJson(writer, value_.ownerId)
        writer.endObject()
    }
}
