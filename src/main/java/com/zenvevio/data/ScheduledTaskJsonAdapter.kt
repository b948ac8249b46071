/*
 * Maps ScheduledTask objects to and from JSON objects with fourteen keys. The key "licenceIds"
 * fills the property licenceIdList, and every other key matches its property name. fromJson takes
 * the keys in any order, skips unknown ones, and clears one mask bit for each key it reads. When
 * all the keys were seen it calls the primary constructor; when any are missing it calls a
 * defaults-aware constructor that it finds by reflection and caches. toJson writes every key in a
 * fixed order, and Moshi's writer decides, through its serializeNulls setting, whether null values
 * appear.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduledTaskJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledTask>() {
    /**
     * A name's index here is the value selectName returns and fixes its bit as 1 shl index, for
     * example "duration" at 13 is bit 0x2000; reordering this list needs matching changes to the
     * when branches and to the full-mask constant.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "accessLevel", "licenceIds", "title", "description", "id", "coverUrl", "smallCoverUrl", "vodCount", "playlistType", "thumbnailUrl", "watchProgress", "watchStatus", "duration")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * "licenceIdList" is only the label Moshi gets for this adapter, not a JSON key; the key read
     * and written is "licenceIds".
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "licenceIdList")

    /**
     * Boxed Long and Int classes are requested so that a JSON null becomes a null property instead
     * of a parse failure.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "vodCount")

    @Volatile
    private var constructorRef: Constructor<ScheduledTask>? = null

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(ScheduledTask)") }

    override fun fromJson(reader: JsonReader): ScheduledTask {
        reader.beginObject()

        // Each bit cleared in the mask marks a property that was present in the JSON.
        var mask = -1
        var type: String? = null
        var accessLevel: String? = null
        var licenceIdList: List<String>? = null
        var title: String? = null
        var description: String? = null
        var id: Long? = null
        var coverUrl: String? = null
        var smallCoverUrl: String? = null
        var vodCount: Int? = null
        var playlistType: String? = null
        var thumbnailUrl: String? = null
        var watchProgress: Int? = null
        var watchStatus: String? = null
        var duration: Int? = null

        // A repeated key overwrites the earlier value, and its bit is already cleared, so
        // duplicates do not change the mask.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped with their full value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    accessLevel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    // A JSON null for "licenceIds" throws a JsonDataException naming both the
                    // property and the key, since the list is non-null; an absent key leaves bit
                    // 0x4 set so the constructor default is used.
                    licenceIdList = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("licenceIdList", "licenceIds", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    // Read as a Long, so integer ids beyond the Int range still parse.
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    coverUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    smallCoverUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    vodCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    playlistType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    watchProgress = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    watchStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
            }
        }

        reader.endObject()

        // 0xffffc000 is -1 with the fourteen low bits cleared; a document holding only "title" and
        // "licenceIds" leaves 0xfffffff3, so it goes to the reflective branch.
        if (mask == 0xffffc000.toInt()) {
            // licenceIdList is non-null here because its bit is cleared only after a non-null
            // read.
            return ScheduledTask(
                type,
                accessLevel,
                licenceIdList as List<String>,
                title,
                description,
                id,
                coverUrl,
                smallCoverUrl,
                vodCount,
                playlistType,
                thumbnailUrl,
                watchProgress,
                watchStatus,
                duration,
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            val localConstructor: Constructor<ScheduledTask> = constructorRef
                ?: ScheduledTask::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, String::class.java, String::class.java, Long::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }

            // The mask fills the extra int parameter, whose set bits mark the arguments to replace
            // with defaults; the trailing marker is passed as null.
            return localConstructor.newInstance(
                type,
                accessLevel,
                licenceIdList,
                title,
                description,
                id,
                coverUrl,
                smallCoverUrl,
                vodCount,
                playlistType,
                thumbnailUrl,
                watchProgress,
                watchStatus,
                duration,
                mask,
                null, // DefaultConstructorMarker
            )
        }
    }

    /**
     * A null value throws, because this adapter does not handle null; nullable use needs
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, `value_`: ScheduledTask?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("type")
        nullableStringAdapter.toJson(writer, `value_`.type)

        writer.name("accessLevel")
        nullableStringAdapter.toJson(writer, `value_`.accessLevel)

        // The key written here is "licenceIds", the same key fromJson reads, so output parses back
        // into the same property.
        writer.name("licenceIds")
        listOfStringAdapter.toJson(writer, `value_`.licenceIdList)

        writer.name("title")
        nullableStringAdapter.toJson(writer, `value_`.title)

        writer.name("description")
        nullableStringAdapter.toJson(writer, `value_`.description)

        writer.name("id")
        nullableLongAdapter.toJson(writer, `value_`.id)

        writer.name("coverUrl")
        nullableStringAdapter.toJson(writer, `value_`.coverUrl)

        writer.name("smallCoverUrl")
        nullableStringAdapter.toJson(writer, `value_`.smallCoverUrl)

        writer.name("vodCount")
        nullableIntAdapter.toJson(writer, `value_`.vodCount)

        writer.name("playlistType")
        nullableStringAdapter.toJson(writer, `value_`.playlistType)

        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, `value_`.thumbnailUrl)

        writer.name("watchProgress")
        nullableIntAdapter.toJson(writer, `value_`.watchProgress)

        writer.name("watchStatus")
        nullableStringAdapter.toJson(writer, `value_`.watchStatus)

        writer.name("duration")
        nullableIntAdapter.toJson(writer, `value_`.duration)

        writer.endObject()
    }
}
