/*
 * Converts UserProfileDto to and from JSON objects with Moshi, reading five known keys and
 * skipping any others. fromJson matches each key by its index in options, decodes strings through
 * one shared adapter and the nested name through a Name adapter, and clears one mask bit per key
 * seen. With all five keys present it calls the primary constructor. Otherwise it reflectively
 * calls the cached default-argument constructor so that absent properties take their defaults.
 * toJson writes every key in a fixed order.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserProfileDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserProfileDto>() {
    /**
     * The position of each key here is the index selectName returns, and it fixes both the when
     * branch and the mask bit used in fromJson.
     */
    private val options: Options = Options.of(
        "preferredLocale",
        "id",
        "contactEmail",
        "name",
        "createdDate"
    )

    /**
     * The same String adapter decodes and encodes all four String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "preferredLocale"
    )

    /**
     * Decodes the nested name object with whatever adapter moshi supplies for Name.
     */
    private val nullableNameAdapter: JsonAdapter<Name?> = moshi.adapter(
        Name::class.java,
        emptySet(),
        "name"
    )

    /**
     * Holds the reflective default-argument constructor, cached after its first lookup; volatile
     * makes a stored value visible across threads, though simultaneous first calls may each look
     * it up.
     */
    @Volatile
    private var constructorRef: Constructor<UserProfileDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserProfileDto)"

    override fun fromJson(reader: JsonReader): UserProfileDto {
        var preferredLocale: String? = null
        var id: String? = null
        var contactEmail: String? = null
        var name: Name? = null
        var createdDate: String? = null
        // A set bit marks a property absent from the JSON, left to its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (index -1) are skipped along with their values; if a key repeats, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    preferredLocale = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    contactEmail = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    name = nullableNameAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    createdDate = nullableStringAdapter.fromJson(reader)
                    // A key whose JSON value is null still clears its bit, so null is passed
                    // explicitly instead of the default.
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // All five keys present clears bits 0 to 4, leaving 0xffffffe0. If only id and name
        // appear, the mask is 0xfffffff5, with bits 0, 2 and 4 set, and the else branch runs.
        return if (mask == 0xffffffe0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UserProfileDto(
                preferredLocale = preferredLocale,
                id = id,
                contactEmail = contactEmail,
                name = name,
                createdDate = createdDate,
            )
        } else {
            // Arguments follow the property order, then the mask naming the properties to default,
            // then a marker parameter passed as null.
            @Suppress("LocalVariableName")
            val localConstructorRef = this.constructorRef ?: UserProfileDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Name::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructorRef.newInstance(
                preferredLocale,
                id,
                contactEmail,
                name,
                createdDate,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserProfileDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; the writer's serializeNulls setting
        // decides whether those null entries are kept.
        writer.beginObject()
        writer.name("preferredLocale")
        nullableStringAdapter.toJson(writer, value_.preferredLocale)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("contactEmail")
        nullableStringAdapter.toJson(writer, value_.contactEmail)
        writer.name("name")
        nullableNameAdapter.toJson(writer, value_.name)
        writer.name("createdDate")
        nullableStringAdapter.toJson(writer, value_.createdDate)
        writer.endObject()
    }
}
