/*
 * Reads and writes RegistrationRequest as a JSON object whose keys differ from some property
 * names: password travels as "secret" and metaFields as "meta_fields". Moshi supplies the delegate
 * adapters for the string, the list and the nested MetaFields once, at construction. fromJson
 * gathers each known key into a nullable local and skips unknown keys. It builds the object only
 * if all four keys were present and non-null, while toJson writes the four keys in a fixed order.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegistrationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationRequest>() {
  /**
   * The positions here are the indices that selectName returns, so this order must match the when
   * branches in fromJson: "secret" is index 1 and feeds password.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "secret",
      "consentAnswers", "meta_fields")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val listOfConsentAnswerAdapter: JsonAdapter<List<ConsentAnswer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConsentAnswer::class.java),
      emptySet(), "consentAnswers")

  private val metaFieldsAdapter: JsonAdapter<MetaFields> = moshi.adapter(MetaFields::class.java,
      emptySet(), "metaFields")

  override fun toString(): String = "GeneratedJsonAdapter(RegistrationRequest)"

  override fun fromJson(reader: JsonReader): RegistrationRequest {
    var email: String? = null
    var password: String? = null
    var consentAnswers: List<ConsentAnswer>? = null
    var metaFields: MetaFields? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit JSON null fails at once
      // instead of waiting for the missing-key check below.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "secret", reader)
        2 -> consentAnswers = listOfConsentAnswerAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("consentAnswers", "consentAnswers", reader)
        3 -> metaFields = metaFieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "metaFields", "meta_fields", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required, so an object lacking, say, "secret" fails here even when the other
    // three keys parsed.
    return RegistrationRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "secret", reader),
        consentAnswers = consentAnswers ?: throw Util.missingProperty("consentAnswers",
            "consentAnswers", reader),
        metaFields = metaFields ?: throw Util.missingProperty("metaFields", "meta_fields", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegistrationRequest?) {
    // A null request cannot be written directly; wrapping this adapter with nullSafe() makes it
    // emit JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("secret")
    stringAdapter.toJson(writer, value_.password)
    writer.name("consentAnswers")
    listOfConsentAnswerAdapter.toJson(writer, value_.consentAnswers)
    writer.name("meta_fields")
    metaFieldsAdapter.toJson(writer, value_.metaFields)
    writer.endObject()
  }
}
