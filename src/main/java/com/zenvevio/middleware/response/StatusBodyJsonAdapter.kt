/*
 * Moshi adapter for StatusBody in which only "data" has a mask bit, because "message" has no
 * default. fromJson requires message on both construction paths, failing with unexpectedNull on a
 * JSON null and with missingProperty when the key is absent. The payload goes through Moshi's
 * adapter for Any, so data holds whatever that adapter builds from the JSON value.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class StatusBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatusBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "message")

    /**
     * The Any adapter is nullable, so a JSON null for "data" is stored as null without an error.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter<Any?>(Any::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<StatusBody>? = null

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("StatusBody").append(')')
        }

    override fun fromJson(reader: JsonReader): StatusBody {
        var message: String? = null
        var data: Any? = null
        // Only bit 2 (data, the second parameter) is ever cleared; bit 1 stays set, which has no
        // effect because message has no default for the defaults constructor to apply.
        var _mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for message fails at once instead of leaving the local variable
                // null.
                0 ->
                    message =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> {
                    data = nullableAnyAdapter.fromJson(reader)
                    _mask = _mask and (2).inv()
                }
            }
        }
        reader.endObject()
        // The constant equals -3, meaning only bit 2 was cleared, so "data" was present. For
        // {"message":"ok"} the mask stays -1, the reflective path runs and data defaults to null.
        if (_mask == (0xfffffffd.toInt())) {
            return StatusBody(
                message = message ?: throw Util.missingProperty("message", "message", reader),
                data = data,
            )
        } else {
            // "data" was absent: let the defaults constructor fill it in from the mask.
            val _constructor: Constructor<StatusBody> =
                this.constructorRef ?: StatusBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    Any::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // message is checked again here because this path also runs when the "message" key
            // never appeared.
            return _constructor.newInstance(
                message ?: throw Util.missingProperty("message", "message", reader),
                data,
                _mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: StatusBody?,
    ) {
        // Rejects a null value; wrap the adapter with nullSafe to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("data")
        // A null data is passed to the Any adapter rather than skipped here.
        this.nullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
