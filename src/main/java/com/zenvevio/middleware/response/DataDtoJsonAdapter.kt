/*
 * Converts between JSON objects and DataDto in one streaming pass over a JsonReader. fromJson
 * matches each key against a fixed name table, hands the value to a child adapter, and records in
 * a bit mask which defaulted parameters were read. It then calls either the plain constructor or a
 * reflective defaults constructor that is looked up once and cached. toJson writes the four keys
 * back in a fixed order. The child adapters and that cached constructor are shared by every call.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataDtoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DataDto>() {

    /**
     * The when branches in fromJson depend on this index order: 0 is _id, 1 is questionType, 2 is
     * title and 3 is options.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("_id", "questionType", "title", "options")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "questionId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "questionType")

    private val nullableListOfOptionItemDtoAdapter: JsonAdapter<List<OptionItemDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OptionItemDto::class.java), emptySet(), "options")

    /**
     * Filled on the first call that needs the defaults constructor; threads racing here may each
     * do the lookup and store their own result.
     */
    @Volatile
    private var constructorRef: Constructor<DataDto>? = null

    override fun fromJson(reader: JsonReader): DataDto {
        // All bits start set; clearing bit 2 marks questionType as read and clearing bit 8 marks
        // options, matching parameter positions 1 and 3.
        var mask0 = -1
        var questionId: String? = null
        var questionType: String? = null
        var title: String? = null
        var options: List<OptionItemDto>? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, and keys not in the table are skipped
        // together with their values.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a required key fails here at once; an absent key is
                // only detected after the object ends.
                0 -> questionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId", "_id", reader)
                1 -> {
                    questionType = nullableStringAdapter.fromJson(reader)
                    // An explicit null still clears the bit, so null is passed rather than the
                    // declared default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> {
                    options = nullableListOfOptionItemDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                else -> reader.skipName().also { reader.skipValue() } // skip for unknown name
            }
        }
        reader.endObject()
        // Example: with both optional keys present the mask is -1 & ~2 & ~8 = 0xfffffff5, so no
        // defaults are needed; with only _id and title it stays -1 and the else branch runs.
        if (mask0 == 0xfffffff5.toInt()) {
            // All parameters with defaults are set, therefore we can call the constructor directly
            return DataDto(
                    questionId = questionId ?: throw Util.missingProperty("questionId", "_id", reader),
                    questionType = questionType,
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    options = options
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then cache it
            val constructor = this.constructorRef ?: DataDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Each set bit in mask0 tells the defaults constructor to use that parameter's
            // declared default; the final null fills the marker slot.
            return constructor.newInstance(
                    questionId ?: throw Util.missingProperty("questionId", "_id", reader),
                    questionType,
                    title ?: throw Util.missingProperty("title", "title", reader),
                    options,
                    mask0,
                    null
            )
        }
    }

    /**
     * Capacity 29 is the exact length: 21 for the prefix, 7 for the name, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("DataDto").append(')')
    }

    /**
     * All four keys are written even when values are null; whether nulls actually appear depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.questionId)
        writer.name("questionType")
        nullableStringAdapter.toJson(writer, value.questionType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("options")
        nullableListOfOptionItemDtoAdapter.toJson(writer, value.options)
        writer.endObject()
    }
}
