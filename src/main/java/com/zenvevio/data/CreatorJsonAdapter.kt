/*
 * Converts Creator to and from a JSON object with keys id, name, url, image, isSectionView,
 * sectionName and filterTag. fromJson reads each known key through a type-specific adapter and
 * rejects JSON null for non-null properties. It also clears a mask bit for each defaulted property
 * it sees, while id and name are required and have no mask bits. If every defaulted key was seen,
 * the constructor is called directly; otherwise a cached reflective constructor receives the mask
 * so unseen properties get their declared defaults. toJson writes all seven keys in a fixed order.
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
public class CreatorJsonAdapter(moshi: Moshi) : JsonAdapter<Creator>() {
    /**
     * selectName returns the position in this list, so the order here fixes case numbers 0 to 6 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "url", "image",
            "isSectionView", "sectionName", "filterTag")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "id"
        )

    /**
     * Shared by name and url. The nullable adapter below is likewise shared by image, sectionName
     * and filterTag.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "name"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "image"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isSectionView"
        )

    /**
     * Filled on the first reflective path. Concurrent first calls may each look it up and store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Creator>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(Creator)"

    public override fun fromJson(reader: JsonReader): Creator {
        var id: Long? = null
        var name: String? = null
        var url: String? = null
        var image: String? = null
        // Starts false, but it is only used as non-null once bit 4 shows the key was read and
        // null-checked.
        var isSectionView: Boolean? = false
        var sectionName: String? = null
        var filterTag: String? = null
        // Bit i matches constructor parameter i. Bits 2 to 6 belong to url, image, isSectionView,
        // sectionName and filterTag.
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
                    id = longAdapter.fromJson(reader)
                    // An explicit JSON null for id fails here, while a missing id key is reported
                    // only after the loop.
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    }
                }
                2 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull(
                            "url",
                            "url",
                            reader
                        )
                    }
                    // Bit 2 is cleared only after the null check, so the later cast of url to
                    // String cannot fail.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    // A JSON null still clears bit 3 and stores null, which matches the declared
                    // default for image.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    isSectionView = booleanAdapter.fromJson(reader)
                    if (isSectionView == null) {
                        throw Util.unexpectedNull(
                            "isSectionView",
                            "isSectionView",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    sectionName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    filterTag = nullableStringAdapter.fromJson(reader)
                    // If a key appears twice, its last value wins and its bit stays cleared.
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF83 is -1 with bits 2 to 6 (0x7C) cleared, meaning all five defaulted keys were
        // present.
        if (mask0 == 0xFFFFFF83.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Creator(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                url = url as String,
                image = image,
                isSectionView = isSectionView!!,
                sectionName = sectionName,
                filterTag = filterTag
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress(names = ["UNCHECKED_CAST"])
            val localConstructor: Constructor<Creator> = this.constructorRef ?: Creator::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: {"id":1,"name":"a"} leaves the mask at -1, so url becomes "", isSectionView
            // false, and image, sectionName and filterTag null.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                url,
                image,
                isSectionView,
                sectionName,
                filterTag,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Creator?) {
        // Null input throws, so callers must wrap this adapter with nullSafe to handle null
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven properties are written in declaration order, matching the keys fromJson
        // accepts.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("isSectionView")
        booleanAdapter.toJson(writer, value_.isSectionView)
        writer.name("sectionName")
        nullableStringAdapter.toJson(writer, value_.sectionName)
        writer.name("filterTag")
        nullableStringAdapter.toJson(writer, value_.filterTag)
        writer.endObject()
    }
}
