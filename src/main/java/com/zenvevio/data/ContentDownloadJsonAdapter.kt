/*
 * Reads and writes ContentDownload as a JSON object with one key, permission. fromJson scans the
 * object, skips unknown keys and records in a bit mask whether permission appeared. toJson always
 * writes that key. The mask decides whether the plain constructor is called or the mask-taking
 * defaults constructor is found by reflection. That constructor is cached for later calls.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
@Suppress(names = ["DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "LocalVariableName", "RedundantSetter", "PLATFORM_CLASS_MAPPED_TO_KOTLIN"])
public class ContentDownloadJsonAdapter(moshi: Moshi) : JsonAdapter<ContentDownload>() {
    /**
     * selectName returns the position in this list, so permission is case 0 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("permission")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "permission"
        )

    /**
     * Holds the constructor after the first reflective lookup. It is volatile so a reference
     * stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ContentDownload>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(ContentDownload)"

    public override fun fromJson(reader: JsonReader): ContentDownload {
        var permission: String? = null
        // All bits set means every defaulted parameter is still missing; bit 0 stands for
        // permission.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // permission
                    permission = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 marks permission as supplied even when the JSON value is
                    // null, giving mask 0xFFFFFFFE.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ContentDownload(
                permission = permission
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress(names = ["UNCHECKED_CAST"])
            val localConstructor: Constructor<ContentDownload> = this.constructorRef ?: ContentDownload::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: for {} the mask stays -1, so this constructor fills permission from its
            // declared default instead.
            return localConstructor.newInstance(
                permission,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ContentDownload?) {
        if (value_ == null) {
            // A null value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("permission")
        nullableStringAdapter.toJson(writer, value_.permission)
        writer.endObject()
    }
}
