/*
 * Parses and writes EndeavorErrorResponse, requiring status, code and requestId and defaulting
 * messages. Keys are read into nullable locals in any order, and unknown ones are skipped. Only
 * after the object closes are missing required values reported. The instance is then built
 * directly or through the cached defaults constructor.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EndeavorErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EndeavorErrorResponse>() {
  /**
   * Position in this table is the branch index matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "code", "messages",
      "requestId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "messages")

  @Volatile
  private var constructorRef: Constructor<EndeavorErrorResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(EndeavorErrorResponse)"

  override fun fromJson(reader: JsonReader): EndeavorErrorResponse? = kotlin.run {
    // Only bit 2, for messages at parameter index 2, is ever cleared.
    var mask0 = -1
    var status: Int? = null
    var code: String? = null
    var messages: List<String>? = null
    var requestId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> reader.skipName().also {
          reader.skipValue()
        }
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        2 -> {
          // Unlike an absent key, an explicit JSON null for messages is an error, not an empty
          // list.
          messages = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messages",
              reader)
          // Clear the bit of the defaulted messages parameter.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId", "requestId",
            reader)
      }
    }
    reader.endObject()
    when {
      // -1 with bit 2 cleared is -5, so messages was read and is non-null, which makes the cast
      // below hold.
      mask0 == -5 -> {
        // All parameters with defaults are provided.
        EndeavorErrorResponse(
          status = status ?: throw Util.missingProperty("status", "status", reader),
          code = code ?: throw Util.missingProperty("code", "code", reader),
          messages = messages as List<String>,
          requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
        )
      }
      else -> {
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
            EndeavorErrorResponse::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
            List::class.java, String::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
        // Bit 2 still set tells the constructor to use emptyList for messages; for example, an
        // object with only status, code and requestId leaves mask0 at -1. Required fields are
        // still checked before the call.
        localConstructor.newInstance(
            status ?: throw Util.missingProperty("status", "status", reader),
            code ?: throw Util.missingProperty("code", "code", reader),
            messages,
            requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
            mask0,
            null
        )
      }
    }
  }

  /**
   * Writes all four keys in the order status, code, messages, requestId.
   */
  override fun toJson(writer: JsonWriter, value_: EndeavorErrorResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("messages")
    listOfStringAdapter.toJson(writer, value_.messages)
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.endObject()
  }
}
