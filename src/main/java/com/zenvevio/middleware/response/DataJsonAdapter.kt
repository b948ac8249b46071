/*
 * Converts between JSON objects and Data, whose three string fields are all optional. fromJson
 * reads each known key through one shared nullable string adapter and clears a mask bit per key
 * seen. After the object closes, the mask decides between the direct constructor and a cached
 * reflective defaults constructor. toJson writes the three keys back in a fixed order.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fileName", "uploadURL", "getURL")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fileName")

    /**
     * Looked up lazily on the first partial object and reused afterwards; concurrent first calls
     * may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun fromJson(reader: JsonReader): Data {
        // Bits 1, 2 and 4 track fileName, uploadURL and getURL; a set bit means the key was
        // absent.
        var mask0 = -1
        var fileName: String? = null
        var uploadURL: String? = null
        var getURL: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null is accepted and still clears the bit, so the field becomes null
                    // rather than its default.
                    fileName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    uploadURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    getURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                else -> reader.skipName().also { reader.skipValue() } // skip for unknown name
            }
        }
        reader.endObject()
        // -0x8 is -1 with bits 1, 2 and 4 cleared, meaning all three keys appeared. Example: only
        // fileName present leaves 0xfffffffe, so the other two take their defaults; an empty
        // object keeps -1 and all three do.
        if (mask0 == -0x8) {
            // All parameters with defaults are set, therefore we can call the constructor directly
            return Data(
                fileName = fileName,
                uploadURL = uploadURL,
                getURL = getURL
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then cache it
            val constructor = this.constructorRef ?: Data::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Nothing here is required, so this call cannot fail on a missing key; the mask alone
            // selects which defaults are applied.
            return constructor.newInstance(
                fileName,
                uploadURL,
                getURL,
                mask0,
                null
            )
        }
    }

    /**
     * Capacity 26 is the exact length: 21 for the prefix, 4 for the name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }

    /**
     * Passing null throws instead of writing a JSON null, unless the caller wraps this adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fileName")
        nullableStringAdapter.toJson(writer, value.fileName)
        writer.name("uploadURL")
        nullableStringAdapter.toJson(writer, value.uploadURL)
        writer.name("getURL")
        nullableStringAdapter.toJson(writer, value.getURL)
        writer.endObject()
    }
}
