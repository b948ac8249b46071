/*
 * Converts PubnubEvent to and from JSON with Moshi. fromJson matches each name against options,
 * reads the value with the adapter for its type, and clears that field's bit in mask0. When all
 * eleven bits are cleared it calls the constructor directly; otherwise it passes the mask to the
 * reflective defaults constructor so absent fields keep their defaults. toJson writes every field
 * by name in the same order.
 */
package com.zenvevio.pubnub

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class PubnubEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PubnubEvent>() {
    /**
     * Positions here are the indexes selectName returns, so they must stay in step with the when
     * branches in fromJson and with the bit each branch clears.
     */
    private val options: Options = Options.of("exid", "id", "operatorId",
        "tournamentId", "sportId", "propertyId", "live", "title", "startDate", "endDate",
        "thumbnailUrl")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "exid")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "live")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "startDate")

    /**
     * Looked up on the first partial object and then reused; two threads racing may each look it
     * up, and both store an equal constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<PubnubEvent>? = null

    override fun fromJson(reader: JsonReader): PubnubEvent? {
        var exid: Int? = null
        var id: Int? = null
        var operatorId: Int? = null
        var tournamentId: Int? = null
        var sportId: Int? = null
        var propertyId: Int? = null
        var live: Boolean? = null
        var title: String? = null
        var startDate: Long? = null
        var endDate: Long? = null
        var thumbnailUrl: String? = null
        // All 32 bits start set, and a set bit marks a field missing from the JSON; an explicit
        // JSON null still clears the bit, so that field stays null instead of taking its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to reach the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    exid = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    id = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    operatorId = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    tournamentId = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    sportId = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    propertyId = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    live = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    startDate = longAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    endDate = longAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    thumbnailUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
            }
        }
        reader.endObject()
        // All eleven fields were present in the JSON
        if (mask0 == -2048) {
             return PubnubEvent(exid, id, operatorId, tournamentId, sportId,
        propertyId, live, title, startDate, endDate, thumbnailUrl)

        }
        // This is the signature of the Kotlin default-arguments constructor: the eleven fields,
        // then the Int mask, then the marker type. It must match PubnubEvent's parameter order and
        // types.
        val localConstructor: Constructor<PubnubEvent> = this.cachedConstructor
           ?: PubnubEvent::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.cachedConstructor = it }
       // For each bit still set in mask0, the constructor ignores the value passed and uses the
       // declared default; with -131, only id and title come from the JSON and the rest become 0,
       // false or null.
       return  localConstructor.newInstance(
            exid,
            id,
            operatorId,
            tournamentId,
            sportId,
            propertyId,
            live,
            title,
            startDate,
            endDate,
            thumbnailUrl,
            mask0,
            null
        )

    }

    override fun toJson(writer: JsonWriter, value_: PubnubEvent?) {
        // A null event throws instead of being written as JSON null; wrapping the adapter with
        // nullSafe() handles nulls before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name is written, even when its value is null, and the nullable value adapter
        // then writes that null.
        writer.beginObject()
        writer.name("exid")
        intAdapter.toJson(writer, value_.exid)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("operatorId")
        intAdapter.toJson(writer, value_.operatorId)
        writer.name("tournamentId")
        intAdapter.toJson(writer, value_.tournamentId)
        writer.name("sportId")
        intAdapter.toJson(writer, value_.sportId)
        writer.name("propertyId")
        intAdapter.toJson(writer, value_.propertyId)
        writer.name("live")
        booleanAdapter.toJson(writer, value_.live)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("startDate")
        longAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        longAdapter.toJson(writer, value_.endDate)
        writer.name("thumbnailUrl")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PubnubEvent)"
}
