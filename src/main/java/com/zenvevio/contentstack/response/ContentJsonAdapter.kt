/*
 * Builds Content from JSON and writes it back. fromJson keeps a bit mask of which constructor
 * parameters appeared. If all of them appeared, it calls the constructor directly. Otherwise it
 * looks up the default-arguments constructor by reflection once and caches it in constructorRef
 * for later calls.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for [Content].
 */
class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
    @Volatile
    private var constructorRef: Constructor<Content>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("image")

    private val nullableImageAdapter: JsonAdapter<Image?> =
	moshi.adapter(Image::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): Content {
        var image: Image? = null
        // Each set bit marks a parameter that was absent and takes its default value
        var mask0 = -1

	reader.beginObject()
	while (reader.hasNext()) {
	    when (reader.selectName(options)) {
		0 -> {
		    image = nullableImageAdapter.fromJson(reader)
		    // Clears bit 0, which stands for image, so mask0 goes from -1 (all bits set) to -2.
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
	// A mask of -2 means image was present, even as JSON null, so the plain constructor applies.
	if (mask0 == -2) {
	    return Content(
                image = image
            )
	}
	// Absent parameters are filled in by the default-arguments constructor
	val localConstructor: Constructor<Content> = this.constructorRef
	    ?: Content::class.java.getDeclaredConstructor(Image::class.java, Int::class.javaPrimitiveType,
		Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
	// The trailing null fills the marker parameter; with mask0 = -1 the constructor takes image's
	// default value.
	return localConstructor.newInstance(image, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Content?) {
	if (value == null) {
	    throw NullPointerException(
		"value_ was null! Wrap in .nullSafe() to write nullable values.")
	}

	writer.beginObject()
        writer.name("image")
        nullableImageAdapter.toJson(writer, value.image)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Content)"
    }
