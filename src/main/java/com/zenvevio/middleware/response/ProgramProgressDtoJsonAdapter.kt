/*
 * Reads and writes ProgramProgressDto by mapping the JSON key "data" to programProgressData
 * through a nested ProgramProgressData adapter from Moshi. The property is non-null and has no
 * default, so fromJson needs no mask and no reflective constructor. It fails if "data" is null or
 * absent, and otherwise builds the object directly.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ProgramProgressDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgramProgressDto>() {
    /**
     * Index 0 of this single-entry table is the JSON key "data", not the Kotlin property name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    /**
     * The property name passed here labels this delegate in Moshi's error messages.
     */
    private val programProgressDataAdapter: JsonAdapter<ProgramProgressData> =
        moshi.adapter<ProgramProgressData>(ProgramProgressData::class.java,
            emptySet(), "programProgressData")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProgramProgressDto").append(')') }

    override fun fromJson(reader: JsonReader): ProgramProgressDto {
        var programProgressData: ProgramProgressData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the payload
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once; if "data" appears more than once, the last
                // value read wins.
                0 -> programProgressData = programProgressDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("programProgressData", "data", reader)

            }
        }
        reader.endObject()
        // Reaching this point without reading "data" raises missingProperty, which names both the
        // property and the JSON key.
        return ProgramProgressDto(
            programProgressData = programProgressData ?: throw Util.missingProperty("programProgressData", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProgramProgressDto?) {
        // Rejects a null value; wrap the adapter with nullSafe to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        programProgressDataAdapter.toJson(writer, value.programProgressData)
        writer.endObject()
    }
}
