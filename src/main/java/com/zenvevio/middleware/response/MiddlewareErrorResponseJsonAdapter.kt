/*
 * Converts between JSON and MiddlewareErrorResponse, whose statusCode is nullable with a default
 * and whose message is required. fromJson tracks whether statusCode appeared in a one-bit mask.
 * When the key is present it calls the constructor directly; when it is absent it uses a cached
 * reflective defaults constructor so the declared default applies.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MiddlewareErrorResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MiddlewareErrorResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message")

    /**
     * The boxed Integer type is used so that a JSON null can be read as a null status code.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "statusCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<MiddlewareErrorResponse>? = null

    override fun fromJson(reader: JsonReader): MiddlewareErrorResponse {
        var mask0 = -1
        var statusCode: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    statusCode = nullableIntAdapter.fromJson(reader)
                    // Plain assignment gives the same result as -1 & ~1, since bit 1 is the only
                    // one tracked.
                    mask0 = 0xfffffffe.toInt()
                }
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                else -> reader.skipName().also { reader.skipValue() } // skip for unknown name
            }
        }
        reader.endObject()
        // Example: {"statusCode":null,"message":"x"} takes this branch and keeps the null, while
        // {"message":"x"} leaves the mask at -1 and goes through the defaults constructor, which
        // yields 0.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, therefore we can call the constructor directly
            return MiddlewareErrorResponse(
                    statusCode = statusCode,
                    message = message ?: throw Util.missingProperty("message", "message", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then cache it
            val constructor = this.constructorRef ?: MiddlewareErrorResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The missing-message check runs before the constructor is invoked, so an absent
            // message throws even on this path.
            return constructor.newInstance(
                    statusCode,
                    message ?: throw Util.missingProperty("message", "message", reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * Capacity 45 is the exact length: 21 for the prefix, 23 for the name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MiddlewareErrorResponse").append(')')
    }

    /**
     * Both keys are always written; a null statusCode is dropped or kept depending on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MiddlewareErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        nullableIntAdapter.toJson(writer, value.statusCode)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
