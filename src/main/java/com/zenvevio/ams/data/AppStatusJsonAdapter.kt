/*
 * Converts AppStatus to and from JSON by hand. fromJson walks the object's keys, matches each
 * against a fixed option list, and records in a bitmask which properties arrived. When all six
 * arrive it calls the normal constructor. Otherwise it calls the Kotlin defaults constructor,
 * which it looks up by reflection once and caches, so missing keys get the data class defaults.
 * toJson always writes all six keys in a fixed order.
 */
package com.zenvevio.ams.data

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppStatusJsonAdapter(moshi: Moshi) : JsonAdapter<AppStatus>() {
    @Volatile
    var constructorRef: Constructor<AppStatus>? = null

    /**
     * The index that selectName returns is a position in this list, so its order must match the
     * cases in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "apiInactive", "apiInactiveUserMessage", "forceUpdateUserMessage", "minVersion",
        "badVersions", "retryInterval"
    )

    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isKillSwitchOn")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "killSwitchMessage")

    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "minVersion")

    val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "badVersions")

    val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "retryInterval")

    override fun fromJson(reader: JsonReader): AppStatus {
        var isKillSwitchOn: Boolean = false
        reader.beginObject()
        // All bits start set, and each property read clears its bit, so bit n still being set
        // means property n was absent.
        var mask = -1
        var badVersions: List<String>? = null
        var forceUpdateUserMessage: String? = null
        var killSwitchMessage: String? = null
        var minVersion: String? = null
        var retryInterval: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property throws instead of falling back
                    // to the default.
                    isKillSwitchOn = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isKillSwitchOn", "apiInactive", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    killSwitchMessage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("killSwitchMessage", "apiInactiveUserMessage", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    forceUpdateUserMessage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("forceUpdateUserMessage", "forceUpdateUserMessage", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // minVersion and retryInterval accept null. An explicit null still clears the
                    // bit and so overrides the default, which is null anyway.
                    minVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    badVersions = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("badVersions", "badVersions", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    retryInterval = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All six properties were present: use the primary constructor
        if (mask == -64) {
            return AppStatus(
                isKillSwitchOn = isKillSwitchOn,
                killSwitchMessage = killSwitchMessage as String,
                forceUpdateUserMessage = forceUpdateUserMessage as String,
                minVersion = minVersion,
                badVersions = badVersions as List<String>,
                retryInterval = retryInterval
            )
        } else {
            // Some properties are missing: use the synthetic defaults constructor with the mask
            val localConstructor: Constructor<AppStatus> = this.constructorRef
                ?: AppStatus::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                    List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The defaults constructor substitutes the declared default for every parameter whose
            // mask bit is set, so the null or false placeholders passed for missing values are
            // ignored. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                isKillSwitchOn, killSwitchMessage, forceUpdateUserMessage, minVersion, badVersions,
                retryInterval, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The keys mirror the @Json names on AppStatus, so output read back by fromJson maps to
        // the same properties.
        writer.name("apiInactive")
        booleanAdapter.toJson(writer, value_.isKillSwitchOn)
        writer.name("apiInactiveUserMessage")
        stringAdapter.toJson(writer, value_.killSwitchMessage)
        writer.name("forceUpdateUserMessage")
        stringAdapter.toJson(writer, value_.forceUpdateUserMessage)
        writer.name("minVersion")
        nullableStringAdapter.toJson(writer, value_.minVersion)
        writer.name("badVersions")
        listOfStringAdapter.toJson(writer, value_.badVersions)
        writer.name("retryInterval")
        nullableIntAdapter.toJson(writer, value_.retryInterval)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(AppStatus)") }
}
