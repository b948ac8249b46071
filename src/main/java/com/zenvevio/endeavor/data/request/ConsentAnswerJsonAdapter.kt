/*
 * Converts ConsentAnswer to and from JSON. The Kotlin property isChecked travels under the key
 * answer, while promptField keeps its own name. fromJson collects both values in any order,
 * ignores unknown keys and throws if either is null or missing. toJson writes answer first, then
 * promptField.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ConsentAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentAnswer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("answer", "promptField")
    /**
     * javaPrimitiveType requests the adapter for primitive boolean rather than the boxed class.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isChecked"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "promptField"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ConsentAnswer)"

    override fun fromJson(reader: JsonReader): ConsentAnswer {
        reader.beginObject()
        var isChecked: Boolean? = null
        var promptField: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name both forms, the property isChecked and the JSON key answer, so a
                // message can be traced to either side.
                0 -> isChecked = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isChecked", "answer", reader)
                1 -> promptField = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("promptField", "promptField", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"answer": true, "promptField": "p"} builds ConsentAnswer(true, "p"). Dropping
        // answer throws missingProperty for isChecked.
        return ConsentAnswer(
            isChecked = isChecked ?: throw missingProperty("isChecked", "answer", reader),
            promptField = promptField ?: throw missingProperty("promptField", "promptField", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConsentAnswer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key written is answer, matching options, so output read back with fromJson gives an
        // equal object.
        writer.name("answer")
        booleanAdapter.toJson(writer, value_.isChecked)
        writer.name("promptField")
        stringAdapter.toJson(writer, value_.promptField)
        writer.endObject()
    }
}
