/*
 * Converts JSON objects to and from Entry values with Moshi, using delegate adapters built once
 * from the Moshi instance passed to the constructor. fromJson matches each key against a fixed
 * name table, decodes its value with the delegate for that type, and clears that field's bit in a
 * mask. Unknown keys are skipped. When all ten keys were seen, it calls the Entry constructor
 * directly. Otherwise it hands the mask to Kotlin's synthetic defaults constructor, found by
 * reflection on first need and cached, so absent fields take Entry's declared defaults. toJson
 * writes the ten fields back in the same key order.
 */
package com.zenvevio.contentstack.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import motion.Strings
import java.lang.reflect.Constructor

@Suppress("unused")
class EntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Entry>() {
    /**
     * selectName returns a key's position in this table, and the when branches in fromJson are
     * numbered to match. Reordering or inserting a key without renumbering those branches sends
     * values to the wrong fields. The JSON key free_content maps to the property freeContent.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "locale",
        "uid",
        "category",
        "content",
        "description",
        "tags",
        "thumbnail",
        "title",
        "url",
        "free_content",
    )

    /**
     * One String? adapter serves locale, uid, category, description, title and url. The last
     * argument only labels a field in Moshi's diagnostics, so sharing the adapter across fields
     * changes no decoding.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "locale",
    )

    // List<Content?> type
    private val nullableListOfNullableContentAdapter: JsonAdapter<List<Content?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            Content::class.java,
        ),
        emptySet(),
        "content",
    )

    // List<Any?> type
    private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            Any::class.java,
        ),
        emptySet(),
        "tags",
    )

    private val nullableThumbnailAdapter: JsonAdapter<Thumbnail?> = moshi.adapter(
        Thumbnail::class.java,
        emptySet(),
        "thumbnail",
    )

    /**
     * Uses the primitive boolean type, so a JSON null for free_content fails the read instead of
     * producing null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "freeContent",
    )

    @Volatile
    private var constructorRef: Constructor<Entry>? = null

    override fun toString(): String = Strings.lookup(27, "GeneratedJsonAdapter(Entry)", "toString(...)")

    /**
     * Expects the reader to be positioned at an object's opening brace, and consumes the whole
     * object including its closing brace. Malformed JSON or a wrongly typed value throws from the
     * reader or a delegate adapter.
     */
    override fun fromJson(reader: JsonReader): Entry {
        reader.beginObject()
        var locale: String? = null
        var uid: String? = null
        var category: String? = null
        var content: List<Content?>? = null
        var description: String? = null
        var tags: List<Any?>? = null
        var thumbnail: Thumbnail? = null
        var title: String? = null
        var url: String? = null
        // Starts as false, not null, so the reflective path can pass a value for the primitive
        // boolean parameter when free_content is absent. Reflection cannot unbox null, and the
        // constructor ignores this value while bit 9 of the mask is set.
        var freeContent: Boolean? = false
        // Bit i stands for key i in options and is cleared once that key is read, so set bits mark
        // fields still unseen. A repeated key overwrites the earlier value and clears the same bit
        // again, so duplicates leave the mask unchanged.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // locale
                    locale = nullableStringAdapter.fromJson(reader)
                    // Each constant is -1 with only this key's bit cleared. For example, locale
                    // (key 0) clears bit 0 with 0xfffffffe, and url (key 8) clears bit 8 with
                    // 0xfffffeff.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // uid
                    uid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // category
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // content
                    content = nullableListOfNullableContentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // description
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // tags
                    tags = nullableListOfNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // thumbnail
                    thumbnail = nullableThumbnailAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // title
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // url
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                // free_content is the only key here whose JSON null is refused. The error names
                // both the property and the JSON key, along with the reader's path.
                9 -> {
                    // freeContent
                    freeContent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "freeContent",
                        "free_content",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: after skipName alone the unknown key's value would be
                    // unread, and the next selectName would land on a value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with the ten low bits cleared, so it is reached only when all ten keys
        // appeared. A body with only uid and title leaves -1 & 0xfffffffd & 0xffffff7f =
        // 0xffffff7d, which takes the reflective branch.
        if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Entry(
                locale = locale,
                uid = uid,
                category = category,
                content = content as List<Content>?,
                description = description,
                tags = tags as List<Any>?,
                thumbnail = thumbnail,
                title = title,
                url = url,
                freeContent = freeContent as Boolean,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Entry> = this.constructorRef ?: Entry::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                Thumbnail::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The types looked up above must match Entry's constructor parameters in order,
            // followed by Int and the marker class, or getDeclaredConstructor throws
            // NoSuchMethodException. The mask fills that Int: each set bit among the low ten makes
            // the constructor use that parameter's declared default instead of the value passed.
            // The marker argument is null.
            return localConstructor.newInstance(
                locale,
                uid,
                category,
                content,
                description,
                tags,
                thumbnail,
                title,
                url,
                freeContent,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    /**
     * Writes value_ as one JSON object with all ten keys in table order. A null property goes
     * through the writer's null handling, which with Moshi's JsonWriter drops the name as well
     * unless serializeNulls is on.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Entry?,
    ) {
        // A null Entry is rejected here; callers that need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value_.uid)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("content")
        nullableListOfNullableContentAdapter.toJson(writer, value_.content)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("tags")
        nullableListOfNullableAnyAdapter.toJson(writer, value_.tags)
        writer.name("thumbnail")
        nullableThumbnailAdapter.toJson(writer, value_.thumbnail)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("free_content")
        booleanAdapter.toJson(writer, value_.freeContent)
        writer.endObject()
    }
}
