/*
 * Converts between JSON objects and Licences instances with Moshi, handing the "licences" array to
 * a list adapter built from the injected Moshi. fromJson matches names against a fixed option
 * table, skips unknown ones, and uses mask0 to choose between the primary constructor and a
 * reflectively found constructor that fills in defaults. That reflective constructor is cached in
 * a volatile field shared across calls. toJson writes the one field and refuses a null value.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LicencesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Licences>() {
    private val options: JsonReader.Options = JsonReader.Options.of("licences")

    private val listOfLicenceObjAdapter: JsonAdapter<List<LicenceObj>> =
            moshi.adapter<List<LicenceObj>>(Types.newParameterizedType(MutableList::class.java,
            LicenceObj::class.java), emptySet(), "licences")

    @Volatile
    private var constructorRef: Constructor<Licences>? = null

    override fun fromJson(reader: JsonReader): Licences {
        var licences: List<LicenceObj>? = null
        // Bit 0 is cleared once "licences" has been read; a set bit means the default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the list throws an exception naming the field,
                    // instead of falling back to the default.
                    licences = listOfLicenceObjAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("licences", "licences", reader)
                    // Starting from -1, the AND gives 0xfffffffe, which is -2 as an Int, so the
                    // check below matches.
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
        if (mask0 == 0xfffffffe.toInt()) {
            return Licences(
                    licences = licences as List<LicenceObj>
            )
        } else {
            // Finds the constructor taking the list, an int mask and a marker the first time it is
            // needed, then reuses it.
            val localConstructor: Constructor<Licences> = this.constructorRef
                    ?: Licences::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Here mask0 is still -1, so its set bit 0 tells that constructor to apply Licences'
            // own default for licences, which is passed as null.
            return localConstructor.newInstance(licences, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Licences?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("licences")
        listOfLicenceObjAdapter.toJson(writer, value_.licences)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Licences").append(')')
    }
}
