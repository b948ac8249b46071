/*
 * Converts HeroData to and from a JSON object with keys "title", "description" and "imageUrl". One
 * nullable String adapter decodes and encodes all three values. While reading, each recognised key
 * stores its value and clears its bit in mask0, and unrecognised keys are skipped along with their
 * values. If all three keys appeared, the ordinary constructor builds the result; otherwise the
 * reflective defaults constructor, fetched once and kept in constructorRef, receives the mask so
 * missing fields fall back to their defaults. Writing emits all three keys in fixed order, passing
 * nulls to the String adapter.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class HeroDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeroData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "description",
            "imageUrl",
        )

    /**
     * A single adapter serves all three fields because they share the type String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HeroData>? = null

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("HeroData").append(')') }

    override fun fromJson(reader: JsonReader): HeroData {
        var title: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 2 turns -1 into 0xfffffff8, meaning every key was present; if
        // imageUrl was missing, bit 2 stays set and the mask is 0xfffffffc, which takes the
        // reflective path.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return HeroData(
                title = title,
                description = description,
                imageUrl = imageUrl,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<HeroData> =
                this.constructorRef ?:
                HeroData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // and the final null fills its marker slot.
            return localConstructor.newInstance(
                title,
                description,
                imageUrl,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HeroData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
