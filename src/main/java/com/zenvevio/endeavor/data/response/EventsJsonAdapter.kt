/*
 * Converts Events objects to and from JSON objects with Moshi. Each property is handled by an
 * adapter that the constructor obtains once from the Moshi instance. Reading walks the object's
 * names and matches each one against a fixed option list. It stores each value in a local and
 * clears that property's bit in a mask. When the mask shows every property arrived, it calls the
 * constructor directly; otherwise it calls the Kotlin defaults constructor through reflection,
 * looked up on first use and then cached. Writing emits all 25 properties, and the option list,
 * when branches, mask bits, constructor signature and argument lists must all keep the same order.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.zenvevio.data.Creator
import com.zenvevio.data.Intensity
import com.zenvevio.data.VideoCategory
import com.zenvevio.data.VideoLegalDescription
import com.zenvevio.data.VideoType
import java.lang.reflect.Constructor

class EventsJsonAdapter(moshi: Moshi) : JsonAdapter<Events>() {
    @Volatile
    private var constructorRef: Constructor<Events>? = null

    /**
     * A name's position in this list is both the index selectName returns and the mask bit
     * position. For example, id is index 0 and bit 0x1, and live is index 24 and bit 0x1000000.
     * Inserting a name shifts every later index.
     */
    private val options: Options = Options.of("id", "cid", "type", "title", "category", "creator",
        "duration", "intensity", "intensityText", "description", "legalDescription", "thumbnail",
        "isFavourite", "isAddedToPlaylist", "thumbnailUrl", "coverUrl", "posterUrl", "categories",
        "tags", "playbackUrl", "watchProgress", "accessLevel", "endDate", "startDate", "live")
    /**
     * The last argument names the property in Moshi's error messages. One adapter serves every
     * property of its type, so stringAdapter also reads title, description, thumbnail and the URL
     * fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cid")
    private val videoTypeAdapter: JsonAdapter<VideoType> = moshi.adapter(VideoType::class.java, emptySet(), "type")
    private val videoCategoryAdapter: JsonAdapter<VideoCategory> = moshi.adapter(VideoCategory::class.java, emptySet(), "category")
    private val creatorAdapter: JsonAdapter<Creator> = moshi.adapter(Creator::class.java, emptySet(), "creator")
    /**
     * Built for the same String type as stringAdapter; fromJson keeps its null results instead of
     * rejecting them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "duration")
    private val nullableIntensityAdapter: JsonAdapter<Intensity?> = moshi.adapter(Intensity::class.java, emptySet(), "intensity")
    private val nullableVideoLegalDescriptionAdapter: JsonAdapter<VideoLegalDescription?> = moshi.adapter(VideoLegalDescription::class.java, emptySet(), "legalDescription")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isFavourite")
    /**
     * categories and tags share an element type, but only categories accepts a JSON null; a null
     * tags value is rejected in fromJson.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categories")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "watchProgress")
    /**
     * javaObjectType asks for the boxed Long, so a JSON null can come back as null; id,
     * watchProgress and the two flags use primitive adapters instead.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "endDate")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "live")
    override fun toString(): String {
        // The capacity of 28 equals the label's length, so the builder never grows.
        return buildString(28) { append("GeneratedJsonAdapter(Events)") }
    }

    /**
     * Throws the exception from Util.unexpectedNull when a non-null property holds JSON null.
     * Unknown names are skipped, and a name that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Events {
        // Primitive locals start as 0, false and 0 placeholders; when a bit stays set, the
        // defaults constructor ignores the placeholder and uses the declared default.
        var value_0: Long = 0L
        var value_1: String? = null
        var value_2: VideoType? = null
        var value_3: String? = null
        var value_4: VideoCategory? = null
        var value_5: Creator? = null
        var value_6: String? = null
        var value_7: Intensity? = null
        var value_8: String? = null
        var value_9: String? = null
        var value_10: VideoLegalDescription? = null
        var value_11: String? = null
        var value_12 = false
        var value_13 = false
        var value_14: String? = null
        var value_15: String? = null
        var value_16: String? = null
        var value_17: List<String?>? = null
        var value_18: List<String>? = null
        var value_19: String? = null
        var value_20 = 0
        var value_21: String? = null
        var value_22: Long? = null
        var value_23: Long? = null
        var value_24: Boolean? = null
        // Bit n is cleared once the property at index n has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against the prepared options and returns its index,
            // or -1 when the name is none of the 25.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // On -1 the name itself is still unread, so both the name and its value must
                    // be skipped to reach the next property.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws here rather than leaving the placeholder, while a missing
                    // id simply leaves bit 0x1 set.
                    value_0 = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    value_1 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cid", "cid", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    value_2 = this.videoTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    value_3 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    value_4 = this.videoCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    value_5 = this.creatorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("creator", "creator", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    // Nullable properties still clear their bit, so an explicit null replaces any
                    // default, whereas an absent key keeps it.
                    value_6 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    value_7 = this.nullableIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    value_8 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intensityText", "intensityText", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    value_9 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    value_10 = this.nullableVideoLegalDescriptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    value_11 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                    mask0 = mask0 and 0x800.inv()
                }

                // The primitive Boolean adapter throws on a JSON null; a missing key leaves bit
                // 0x1000 set so the default applies.
                12 -> {
                    value_12 = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFavourite", "isFavourite", reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    value_13 = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAddedToPlaylist", "isAddedToPlaylist", reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    value_14 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("thumbnailUrl", "thumbnailUrl", reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    value_15 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coverUrl", "coverUrl", reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    value_16 = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("posterUrl", "posterUrl", reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    value_17 = this.nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    value_18 = this.listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    value_19 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    // watchProgress works the same way: null throws, absence falls back to the
                    // declared default through bit 0x100000.
                    value_20 = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("watchProgress", "watchProgress", reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    value_21 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> {
                    value_22 = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                23 -> {
                    value_23 = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }

                24 -> {
                    // live is the last property, and its bit 0x1000000 (bit 24) is the highest
                    // that is ever cleared.
                    value_24 = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
            }
        }
        // Consumes the closing brace and leaves the reader positioned after this object.
        reader.endObject()
        // With all 25 low bits cleared, the mask equals 0xfe000000. If only intensity were
        // missing, bit 0x80 would stay set, the mask would be 0xfe000080, and the reflective path
        // below would run.
        if (mask0 == 0xfe000000.toInt()) {
            // Every property was present, so the primary constructor can be used
            return Events(value_0, value_1 as String,
                value_2 as VideoType,
                value_3 as String,
                value_4 as VideoCategory,
                value_5 as Creator,
                value_6, value_7, value_8 as String,
                value_9 as String, value_10,
                value_11 as String,
                value_12, value_13, value_14 as String,
                value_15 as String,
                value_16 as String,
                value_17 as List<String>?, value_18 as List<String>, value_19,
                value_20, value_21, value_22, value_23, value_24)
        }
        // Missing properties take their defaults through the synthetic defaults constructor
        val localConstructor: Constructor<Events> = this.constructorRef
            ?: Events::class.java.getDeclaredConstructor(
                Long::class.java,
                String::class.java,
                VideoType::class.java,
                String::class.java,
                VideoCategory::class.java,
                Creator::class.java,
                String::class.java,
                Intensity::class.java,
                String::class.java,
                String::class.java,
                VideoLegalDescription::class.java,
                String::class.java,
                Boolean::class.java,
                Boolean::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The lookup above must match these 27 arguments type for type: the 25 values, then Int
        // for the mask and the marker class last. Set mask bits tell the constructor which
        // parameters take their declared defaults, and null fills the marker slot. Primitives are
        // boxed through newInstance's varargs. A signature mismatch surfaces as
        // NoSuchMethodException on the first object that lacks a property.
        return localConstructor.newInstance(value_0, value_1, value_2, value_3, value_4, value_5, value_6,
            value_7, value_8, value_9, value_10, value_11, value_12, value_13, value_14, value_15, value_16,
            value_17, value_18, value_19, value_20, value_21, value_22, value_23, value_24, mask0, null)
    }

    /**
     * Writes under exactly the names the options list recognises, so whatever fromJson reads back
     * maps to the same properties.
     */
    override fun toJson(writer: JsonWriter, value_: Events?) {
        if (value_ == null) {
            // A null Events is a caller error here; wrapping the adapter with nullSafe() writes
            // JSON null instead of throwing.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("cid")
        this.stringAdapter.toJson(writer, value_.cid)
        writer.name("type")
        this.videoTypeAdapter.toJson(writer, value_.type)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("category")
        this.videoCategoryAdapter.toJson(writer, value_.category)
        writer.name("creator")
        this.creatorAdapter.toJson(writer, value_.creator)
        writer.name("duration")
        // Nullable properties hand null to an adapter built to accept it, while the non-null ones
        // always receive a value.
        this.nullableStringAdapter.toJson(writer, value_.duration)
        writer.name("intensity")
        this.nullableIntensityAdapter.toJson(writer, value_.intensity)
        writer.name("intensityText")
        this.stringAdapter.toJson(writer, value_.intensityText)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("legalDescription")
        this.nullableVideoLegalDescriptionAdapter.toJson(writer, value_.legalDescription)
        writer.name("thumbnail")
        this.stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("isFavourite")
        this.booleanAdapter.toJson(writer, value_.isFavourite)
        writer.name("isAddedToPlaylist")
        this.booleanAdapter.toJson(writer, value_.isAddedToPlaylist)
        writer.name("thumbnailUrl")
        this.stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("coverUrl")
        this.stringAdapter.toJson(writer, value_.coverUrl)
        writer.name("posterUrl")
        this.stringAdapter.toJson(writer, value_.posterUrl)
        writer.name("categories")
        this.nullableListOfNullableStringAdapter.toJson(writer, value_.categories)
        writer.name("tags")
        this.listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("playbackUrl")
        this.nullableStringAdapter.toJson(writer, value_.playbackUrl)
        writer.name("watchProgress")
        this.intAdapter.toJson(writer, value_.watchProgress)
        writer.name("accessLevel")
        this.nullableStringAdapter.toJson(writer, value_.accessLevel)
        writer.name("endDate")
        this.nullableLongAdapter.toJson(writer, value_.endDate)
        writer.name("startDate")
        this.nullableLongAdapter.toJson(writer, value_.startDate)
        writer.name("live")
        this.nullableBooleanAdapter.toJson(writer, value_.live)
        // Closes the object opened by beginObject; each name above must be followed by exactly one
        // value for this to succeed.
        writer.endObject()
    }
}
