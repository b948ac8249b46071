/*
 * Converts ScheduledTaskBucket objects to and from JSON objects with five keys, handing each value
 * to a Moshi adapter that is fetched once when this adapter is built. fromJson reads the keys in
 * any order, skips unknown ones, and clears one mask bit for each known key it reads. If all five
 * bits are cleared it calls the primary constructor; otherwise it calls a defaults-aware
 * constructor that it finds by reflection and caches. toJson writes the five keys in a fixed
 * order.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduledTaskBucketJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledTaskBucket>() {
    /**
     * selectName returns a name's position in this list, and that index picks the mask bit as 1
     * shl index, so reordering the list means updating the when branches and the expected mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "exid", "paging", "contentList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullablePagingAdapter: JsonAdapter<Paging?> = moshi.adapter(Paging::class.java, emptySet(), "paging")

    private val listOfScheduledTaskAdapter: JsonAdapter<List<ScheduledTask>> = moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledTask::class.java), emptySet(), "contentList")

    @Volatile
    private var constructorRef: Constructor<ScheduledTaskBucket>? = null

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(ScheduledTaskBucket)") }

    override fun fromJson(reader: JsonReader): ScheduledTaskBucket {
        reader.beginObject()

        // Each bit cleared in the mask marks a property that was present in the JSON.
        var mask = -1
        var type: String? = null
        var name: String? = null
        var exid: String? = null
        var paging: Paging? = null
        var contentList: List<ScheduledTask>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their whole value, so extra JSON
                    // fields never fail parsing and never touch the mask.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    exid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    paging = nullablePagingAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    // A literal JSON null for the non-null list throws a JsonDataException, but a
                    // missing key is allowed: bit 0x10 stays set and the constructor default
                    // applies.
                    contentList = listOfScheduledTaskAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentList", "contentList", reader)
                    mask = mask and 0x10.inv()
                }
            }
        }

        reader.endObject()

        // 0xffffffe0 is -1 with its low five bits cleared, meaning every key was seen; a document
        // without "paging" leaves mask 0xffffffe8 and takes the reflective branch.
        if (mask == 0xffffffe0.toInt()) {
            // contentList cannot be null here because bit 0x10 is cleared only after a non-null
            // read.
            return ScheduledTaskBucket(
                type,
                name,
                exid,
                paging,
                contentList as List<ScheduledTask>,
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            val localConstructor: Constructor<ScheduledTaskBucket> = constructorRef
                ?: ScheduledTaskBucket::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Paging::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }

            // The mask goes in as the extra int parameter, whose set bits tell the constructor
            // which arguments to replace with defaults; the marker argument is null.
            return localConstructor.newInstance(
                type,
                name,
                exid,
                paging,
                contentList,
                mask,
                null, // DefaultConstructorMarker
            )
        }
    }

    /**
     * Nullable values must go through nullSafe(), which handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, `value_`: ScheduledTaskBucket?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("type")
        nullableStringAdapter.toJson(writer, `value_`.type)

        writer.name("name")
        nullableStringAdapter.toJson(writer, `value_`.name)

        writer.name("exid")
        nullableStringAdapter.toJson(writer, `value_`.exid)

        writer.name("paging")
        nullablePagingAdapter.toJson(writer, `value_`.paging)

        writer.name("contentList")
        listOfScheduledTaskAdapter.toJson(writer, `value_`.contentList)

        writer.endObject()
    }
}
