/*
 * Moshi adapter for QuestionBody that maps "message" and "data" to their properties. fromJson
 * records in mask0 which keys appeared. With both keys present it calls the constructor directly;
 * otherwise it uses the cached synthetic defaults constructor, so an absent "data" becomes an
 * empty list. An explicit JSON null for "data" is rejected, while a null "message" is kept.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class QuestionBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuestionBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "message")

    private val listOfDataDtoAdapter: JsonAdapter<List<DataDto>> =
        moshi.adapter<List<DataDto>>(Types.newParameterizedType(List::class.java, DataDto::class.java),
            emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<QuestionBody>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("QuestionBody").append(')') }

    override fun fromJson(reader: JsonReader): QuestionBody {
        var message: String? = null
        var data: List<DataDto>? = null
        // Bit 1 belongs to message and bit 2 to data; a bit that stays set means that parameter
        // takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    data = listOfDataDtoAdapter.fromJson(reader)
                    // Absent and null are handled differently: a missing "data" key yields the
                    // empty-list default, but an explicit null throws here.
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data",
                            reader)
                    }

                    mask0 = mask0 and (2).inv()
                }
            }
        }
        reader.endObject()
        // Both keys seen gives -1 with bits 1 and 2 cleared, which is -4. If only "message" is
        // present, the mask is -3, so data defaults to emptyList().
        if (mask0 == (-4)) {
            // data!! holds, because bit 2 is cleared only after data passes its non-null check.
            return QuestionBody(
                message,
                data!!
            )
        } else {
            // Some fields were absent: let the defaults constructor fill them in from the mask.
            val localConstructor: Constructor<QuestionBody> = this.constructorRef ?:
            QuestionBody::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // data may still be null here when the key was absent; the defaults constructor
            // substitutes the empty list because bit 2 is set.
            return localConstructor.newInstance(
                message,
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: QuestionBody?) {
        // A null value throws; use nullSafe to allow writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value.message)
        writer.name("data")
        this.listOfDataDtoAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
