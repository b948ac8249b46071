/*
 * Converts UserPreferencesResponse to and from JSON objects with Moshi, reading four known keys
 * and skipping any others. fromJson matches each key by its index in options, decodes the value
 * through a shared Boolean or String adapter, and records in a bit mask which keys appeared. When
 * all four keys appeared, it calls the primary constructor directly. Otherwise it calls Kotlin's
 * synthetic default-argument constructor, found by reflection and cached in constructorRef, so
 * absent properties take their declared defaults. toJson writes all four keys in a fixed order.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserPreferencesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserPreferencesResponse>() {
    /**
     * selectName returns a key's position in this list, so this order fixes which when branch and
     * which mask bit each key uses in fromJson.
     */
    private val options: Options = Options.of(
        "autoAdvance",
        "receiveMarketingEmails",
        "profileImgUrl",
        "enablePushNotifications"
    )

    /**
     * One adapter, looked up by the boxed Boolean type, serves all three Boolean properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "autoAdvance"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "profileImgUrl"
    )

    /**
     * Holds the reflective default-argument constructor, looked up on first need and then reused;
     * volatile so a value stored by one thread is seen by others, though simultaneous first calls
     * may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<UserPreferencesResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserPreferencesResponse)"

    override fun fromJson(reader: JsonReader): UserPreferencesResponse {
        var autoAdvance: Boolean? = null
        var receiveMarketingEmails: Boolean? = null
        var profileImgUrl: String? = null
        var enablePushNotifications: Boolean? = null
        // A set bit marks a property absent from the JSON, left to its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (index -1) are skipped together with their values; a key repeated in
            // the JSON is decoded again, and the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    autoAdvance = nullableBooleanAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the key counts as present and
                    // null is passed rather than the default.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    receiveMarketingEmails = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    profileImgUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    enablePushNotifications = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // If all four keys appear, only the low four bits are cleared and -1 becomes 0xfffffff0.
        // With only autoAdvance and profileImgUrl present, the mask is 0xfffffffa, with bits 1 and
        // 3 still set, so the else branch runs.
        return if (mask == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UserPreferencesResponse(
                autoAdvance = autoAdvance,
                receiveMarketingEmails = receiveMarketingEmails,
                profileImgUrl = profileImgUrl,
                enablePushNotifications = enablePushNotifications,
            )
        } else {
            // The synthetic constructor takes the four values, then the mask that tells it which
            // arguments to replace with defaults, then a marker argument passed as null.
            @Suppress("LocalVariableName")
            val localConstructorRef = this.constructorRef ?: UserPreferencesResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructorRef.newInstance(
                autoAdvance,
                receiveMarketingEmails,
                profileImgUrl,
                enablePushNotifications,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserPreferencesResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written whatever its value; for null properties, the writer's
        // serializeNulls setting decides whether the name is kept.
        writer.beginObject()
        writer.name("autoAdvance")
        nullableBooleanAdapter.toJson(writer, value_.autoAdvance)
        writer.name("receiveMarketingEmails")
        nullableBooleanAdapter.toJson(writer, value_.receiveMarketingEmails)
        writer.name("profileImgUrl")
        nullableStringAdapter.toJson(writer, value_.profileImgUrl)
        writer.name("enablePushNotifications")
        nullableBooleanAdapter.toJson(writer, value_.enablePushNotifications)
        writer.endObject()
    }
}
