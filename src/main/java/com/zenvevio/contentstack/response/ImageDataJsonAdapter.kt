/*
 * Converts JSON objects to and from ImageData with Moshi, using a shared String? adapter and a
 * List<Any?> adapter built once from the given Moshi instance. fromJson matches keys against a
 * five-name table, decodes each value and clears that key's bit in a mask, skipping unknown keys.
 * If all five keys were seen it constructs ImageData directly; otherwise it passes the mask to the
 * synthetic defaults constructor, looked up once by reflection and cached. toJson writes the five
 * fields back in table order.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import motion.Strings
import java.lang.reflect.Constructor

@Suppress("unused")
class ImageDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageData>() {
    /**
     * The position of each key here is the index that selectName returns and the when branches in
     * fromJson expect. Changing the order means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uid",
        "filename",
        "title",
        "tags",
        "url",
    )

    /**
     * Serves uid, filename, title and url alike; the last argument only labels a field in Moshi's
     * diagnostics.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uid",
    )

    // List<Any?> type
    private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            Any::class.java,
        ),
        emptySet(),
        "tags",
    )

    @Volatile
    private var constructorRef: Constructor<ImageData>? = null

    override fun toString(): String = Strings.lookup(31, "GeneratedJsonAdapter(ImageData)", "toString(...)")

    override fun fromJson(reader: JsonReader): ImageData {
        reader.beginObject()
        var uid: String? = null
        var filename: String? = null
        var title: String? = null
        var tags: List<Any?>? = null
        var url: String? = null
        // Bit i tracks key i in options: set means not yet read. A repeated key overwrites the
        // value and clears the same bit again.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // uid
                    uid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // filename
                    filename = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // title
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // tags
                    tags = nullableListOfNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // url
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the five low bits cleared, so it matches only when every key was
        // present. {"uid":"a","url":"b"} leaves -1 & 0xfffffffe & 0xffffffef = 0xffffffee and goes
        // reflective. ImageData declares null for every default, so both branches yield the same
        // values for absent keys.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ImageData(
                uid = uid,
                filename = filename,
                title = title,
                tags = tags,
                url = url,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ImageData> = this.constructorRef ?: ImageData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which parameters to default, one set bit
            // per parameter. The trailing marker is null, and the looked-up types must match
            // ImageData's parameters in order.
            return localConstructor.newInstance(
                uid,
                filename,
                title,
                tags,
                url,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ImageData?,
    ) {
        // A null ImageData throws here; use nullSafe() on this adapter to emit JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value_.uid)
        writer.name("filename")
        nullableStringAdapter.toJson(writer, value_.filename)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("tags")
        nullableListOfNullableAnyAdapter.toJson(writer, value_.tags)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
