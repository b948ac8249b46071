/*
 * Converts JSON objects to and from Image, whose only key, image, is decoded by a delegate
 * ImageData adapter built once from the given Moshi instance. fromJson records in a one-bit mask
 * whether image appeared and skips any other key. It then calls the constructor directly or, when
 * image was absent, calls the cached synthetic defaults constructor. toJson writes the single key
 * back.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import motion.Strings
import java.lang.reflect.Constructor

@Suppress("unused")
class ImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image")

    private val nullableImageDataAdapter: JsonAdapter<ImageData?> = moshi.adapter(
        ImageData::class.java,
        emptySet(),
        "image",
    )

    @Volatile
    private var constructorRef: Constructor<Image>? = null

    override fun toString(): String = Strings.lookup(27, "GeneratedJsonAdapter(Image)", "toString(...)")

    override fun fromJson(reader: JsonReader): Image {
        reader.beginObject()
        var image: ImageData? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // image
                    image = nullableImageDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the image key was read, even if its value was JSON null. When the key
        // is absent the mask stays -1, and the reflective branch applies Image's null default.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Image(image)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Image> = this.constructorRef ?: Image::class.java.getDeclaredConstructor(
                ImageData::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Bit 0 of the mask, still set here, tells the constructor to ignore the passed image
            // and use its default. The marker argument is always null.
            return localConstructor.newInstance(
                image,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Image?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Emits an object with just the image key; a null image goes through the writer's null
        // handling.
        writer.beginObject()
        writer.name("image")
        nullableImageDataAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
