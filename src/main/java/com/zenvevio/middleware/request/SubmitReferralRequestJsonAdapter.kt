/*
 * Moshi adapter for SubmitReferralRequest. fromJson collects three required strings by matching
 * names against an options table and skips unknown names. It throws if any string is null or
 * absent. toJson writes the strings in declaration order.
 */
package com.zenvevio.middleware.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmitReferralRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubmitReferralRequest>() {
  /**
   * These positions set what selectName returns: 0 for firstName, 1 for lastName, 2 for email, and
   * -1 for any other name.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "email")

  /**
   * One String adapter serves all three fields; the field name passed here only labels its error
   * messages.
   */
  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  override fun toString(): String = "GeneratedJsonAdapter(SubmitReferralRequest)"

  override fun fromJson(reader: JsonReader): SubmitReferralRequest {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once with the property name, which keeps it apart from the
        // missing-field error below.
        0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        1 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject, so a missing field is reported once the whole
    // object has been consumed.
    return SubmitReferralRequest(
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  /**
   * Writing a null request throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SubmitReferralRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
