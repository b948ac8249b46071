/*
 * Converts LiveHeartBeatRequest to and from a flat JSON object with keys action, video, cid and
 * nature. fromJson reads keys in any order into nullable locals, then builds the data class only
 * when all four were seen with non-null values. toJson writes the four keys in a fixed order. The
 * options table and the int and string adapters are built once per adapter instance and reused on
 * every call.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi JSON adapter for [LiveHeartBeatRequest].
 */
class LiveHeartBeatRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<LiveHeartBeatRequest>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order. Reordering one without the other assigns values to the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action",
        "video",
        "cid",
        "nature",
    )
    /**
     * One Int adapter serves both action and video; the name passed only labels the lookup.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "action")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "cid")

    override fun toString(): String = "GeneratedJsonAdapter(LiveHeartBeatRequest)"

    override fun fromJson(reader: JsonReader): LiveHeartBeatRequest {
        reader.beginObject()
        var action: Int? = null
        var video: Int? = null
        var cid: String? = null
        var nature: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"action":1,"action":2} yields
            // action 2.
            when (reader.selectName(options)) {
                0 -> {
                    action = intAdapter.fromJson(reader) ?: throw unexpectedNull("action", "action", reader)
                }

                1 -> {
                    video = intAdapter.fromJson(reader) ?: throw unexpectedNull("video", "video", reader)
                }

                2 -> {
                    cid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cid", "cid", reader)
                }

                3 -> {
                    nature = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nature", "nature", reader)
                }

                -1 -> {
                    // Unknown keys yield -1 and are skipped together with their values, so extra
                    // fields in the input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} fails here on action, the first absent property checked.
        return LiveHeartBeatRequest(
            action = action ?: throw missingProperty("action", "action", reader),
            video = video ?: throw missingProperty("video", "video", reader),
            cid = cid ?: throw missingProperty("cid", "cid", reader),
            nature = nature ?: throw missingProperty("nature", "nature", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveHeartBeatRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        intAdapter.toJson(writer, value_.action)
        writer.name("video")
        intAdapter.toJson(writer, value_.video)
        writer.name("cid")
        stringAdapter.toJson(writer, value_.cid)
        writer.name("nature")
        stringAdapter.toJson(writer, value_.nature)
        writer.endObject()
    }
}
