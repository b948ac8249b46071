/*
 * Converts CreateWatchlistRequest to and from a JSON object with the string keys name and
 * description. Both keys are required: fromJson reads them in any order, skips unknown keys and
 * throws if either is null or absent. toJson writes name, then description.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CreateWatchlistRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateWatchlistRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "description")
    /**
     * One adapter serves both name and description, since both are non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CreateWatchlistRequest)"

    override fun fromJson(reader: JsonReader): CreateWatchlistRequest {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        // Each matching key overwrites its local every time it appears, so if name occurs twice
        // the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                1 -> description = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "description",
                        "description",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown entries are skipped whole, so
                    // {"name":"a","extra":1,"description":"b"} still yields
                    // CreateWatchlistRequest("a", "b").
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so a local that is still null here means its key never
        // appeared.
        return CreateWatchlistRequest(
            name = name ?: throw missingProperty(
                "name",
                "name",
                reader
            ),
            description = description ?: throw missingProperty(
                "description",
                "description",
                reader
            )
        )
    }

    /**
     * Refuses a null request rather than writing JSON null. Callers that need null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CreateWatchlistRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
