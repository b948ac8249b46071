/*
 * Converts Button to and from a JSON object with the keys title and href through Moshi. fromJson
 * clears bit 0 or 1 of a mask for each key read. It then calls Button's constructor directly when
 * both keys appeared; otherwise it calls a cached reflective constructor that gives absent
 * properties their defaults.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ButtonJsonAdapter(moshi: Moshi) : JsonAdapter<Button>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "href")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<Button>? = null

    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Button)") }

    override fun fromJson(reader: JsonReader): Button {
        reader.beginObject()

        // Example: only title present leaves mask -2; both present gives -4.
        var mask = -1

        var title: String? = null
        var href: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    href = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown keys are skipped with their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -4) {
            return Button(title, href)
        } else {
            // Found once by reflection and cached; its int parameter takes mask, and its last
            // parameter takes the marker, passed as null below.
            val localConstructor = constructorRef
                ?: Button::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Set bits in mask make the constructor use that parameter's default.
            return localConstructor.newInstance(title, href, mask, null)
        }
    }

    /**
     * Writes both names; Moshi drops the names of null values unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: Button?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
