/*
 * Converts PurchaseStrategy to and from a JSON object with the keys type and subscriptionPeriod,
 * both read and written by one nullable String adapter. fromJson records which keys appeared in a
 * bit mask. When both keys are present it calls the plain constructor. Otherwise it calls a cached
 * reflective constructor that applies defaults for the missing keys. toJson always writes both
 * keys.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PurchaseStrategyJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseStrategy>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "subscriptionPeriod"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "type"
    )

    /**
     * Caches the reflective constructor lookup. Volatile lets other threads see the cached value,
     * though two first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseStrategy>? = null
    override fun toString(): String = "GeneratedJsonAdapter(PurchaseStrategy)"

    override fun fromJson(reader: JsonReader): PurchaseStrategy {
        var type: String? = null
        var subscriptionPeriod: String? = null
        // All bits start set, and each key that is read clears its own bit. A bit that is still
        // set marks a field that should take its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so the null is kept instead of
                    // the default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    subscriptionPeriod = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 means only bits 0 and 1 were cleared, so both keys appeared. With only type present
        // the mask stays -2, and subscriptionPeriod takes its default.
        return if (mask == -4) {
            PurchaseStrategy(
                type = type,
                subscriptionPeriod = subscriptionPeriod
            )
        } else {
            // Defaulted fields: use the synthetic constructor with the presence mask
            val localConstructor: Constructor<PurchaseStrategy> =
                this.constructorRef ?: PurchaseStrategy::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            localConstructor.newInstance(
                type,
                subscriptionPeriod,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PurchaseStrategy?) {
        when (value) {
            // Callers that may pass null must wrap the adapter with nullSafe().
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("type")
                nullableStringAdapter.toJson(writer, value.type)
                writer.name("subscriptionPeriod")
                nullableStringAdapter.toJson(writer, value.subscriptionPeriod)
                writer.endObject()
            }
        }
    }
}
