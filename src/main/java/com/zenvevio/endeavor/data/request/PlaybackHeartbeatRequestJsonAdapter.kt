/*
 * Converts PlaybackHeartbeatRequest to and from a JSON object with three integer keys, action,
 * progress and video, and two string keys, cid and nature. fromJson scans keys in any order,
 * stores each in a nullable local and skips unrecognized keys. After the object closes, it builds
 * the request only if all five keys were supplied. toJson emits the same five keys in declaration
 * order. The key table and the two delegate adapters are created once and shared by every call.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi JSON adapter for [PlaybackHeartbeatRequest].
 */
class PlaybackHeartbeatRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaybackHeartbeatRequest>() {

    /**
     * Names map by position to the when branches: action 0, progress 1, video 2, cid 3, nature 4.
     * Inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "action",
        "progress",
        "video",
        "cid",
        "nature",
    )
    /**
     * Shared by action, progress and video; the stringAdapter below likewise serves both cid and
     * nature.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "action")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "cid")

    override fun toString(): String = "GeneratedJsonAdapter(PlaybackHeartbeatRequest)"

    override fun fromJson(reader: JsonReader): PlaybackHeartbeatRequest {
        reader.beginObject()
        var action: Int? = null
        var progress: Int? = null
        var video: Int? = null
        var cid: String? = null
        var nature: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action = intAdapter.fromJson(reader) ?: throw unexpectedNull("action", "action", reader)
                }

                1 -> {
                    // A JSON null for progress throws at once, so {"progress":null} never reaches
                    // the missing-property check.
                    progress =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "progress",
                            "progress",
                            reader
                        )
                }

                2 -> {
                    video = intAdapter.fromJson(reader) ?: throw unexpectedNull("video", "video", reader)
                }

                3 -> {
                    cid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cid", "cid", reader)
                }

                4 -> {
                    nature = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nature", "nature", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace before validation, so the reader sits past this
        // object even when a property then proves missing.
        reader.endObject()
        return PlaybackHeartbeatRequest(
            action = action ?: throw missingProperty("action", "action", reader),
            progress = progress ?: throw missingProperty("progress", "progress", reader),
            video = video ?: throw missingProperty("video", "video", reader),
            cid = cid ?: throw missingProperty("cid", "cid", reader),
            nature = nature ?: throw missingProperty("nature", "nature", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaybackHeartbeatRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The write order is fixed regardless of input order, so input that begins with video is
        // written back with action first.
        writer.beginObject()
        writer.name("action")
        intAdapter.toJson(writer, value_.action)
        writer.name("progress")
        intAdapter.toJson(writer, value_.progress)
        writer.name("video")
        intAdapter.toJson(writer, value_.video)
        writer.name("cid")
        stringAdapter.toJson(writer, value_.cid)
        writer.name("nature")
        stringAdapter.toJson(writer, value_.nature)
        writer.endObject()
    }
}
