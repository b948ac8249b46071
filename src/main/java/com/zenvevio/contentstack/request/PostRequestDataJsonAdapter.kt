/*
 * Converts PostRequestData to and from JSON and hands the nested sub_category and program_post
 * objects to their own Moshi adapters. While reading, it records in a bitmask which optional keys
 * were present. It then builds the object with the plain constructor when both keys were seen.
 * Otherwise it uses Kotlin's default-argument constructor, found by reflection and cached in
 * constructorRef. Writing always names all three keys. Null optional values go to the writer, and
 * its serializeNulls setting decides whether they appear.
 */
package com.zenvevio.contentstack.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostRequestDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostRequestData>() {
    private val options =
        JsonReader.Options.of("sub_category", "category", "program_post")

    private val nullablePostQueryAdapter =
        moshi.adapter<PostQuery?>(PostQuery::class.java, emptySet(), "subcategory")

    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "category")

    private val nullableProgramPostQueryAdapter =
        moshi.adapter<ProgramPostQuery?>(ProgramPostQuery::class.java, emptySet(), "isProgramPost")

    /**
     * Volatile, so a constructor looked up on one thread is seen by the others; if two threads
     * race, each does the same lookup and stores an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<PostRequestData>? =
        null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PostRequestData)"
    }

    override fun fromJson(reader: JsonReader): PostRequestData {
        var subcategory: PostQuery? = null
        var category: String? = null
        var isProgramPost: ProgramPostQuery? = null
        // A set bit means the parameter was absent and takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subcategory = nullablePostQueryAdapter.fromJson(reader)
                    // Clearing bit 0 marks sub_category as given even when its value is JSON null,
                    // so the explicit value is passed instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // category has no default and so no mask bit; a JSON null for it fails
                    // immediately.
                    category = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("category", "category", reader)
                }
                2 -> {
                    isProgramPost = nullableProgramPostQueryAdapter.fromJson(reader)
                    // Bit 2 matches program_post's parameter position; bit 1 belongs to category
                    // and stays set.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffa is every bit set except bits 0 and 2, which means both optional keys were
        // present. For example, {"category":"x"} on its own leaves mask0 at -1 and goes to the
        // reflective branch.
        return if (mask0 == 0xfffffffa.toInt()) {
            category?.let {
                PostRequestData(
                    subcategory,
                    it,
                    isProgramPost
                )
            } ?: throw Util.missingProperty("category", "category", reader)
        } else {
            // The parameter types are the three properties plus an Int mask and a marker type,
            // which is how Kotlin exposes default arguments to Java reflection.
            val localConstructor: Constructor<PostRequestData> =
                this.constructorRef ?: PostRequestData::class.java.getDeclaredConstructor(
                    PostQuery::class.java, String::class.java, ProgramPostQuery::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // A missing category is reported here by its JSON name, before the reflective call
            // could receive a null for it.
            val category_ = category ?: throw Util.missingProperty("category", "category", reader)
            // The trailing null fills the marker parameter, and mask0 tells the constructor which
            // arguments to replace with defaults.
            localConstructor.newInstance(subcategory, category_, isProgramPost, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostRequestData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sub_category")
        nullablePostQueryAdapter.toJson(writer, value_.subcategory)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("program_post")
        nullableProgramPostQueryAdapter.toJson(writer, value_.isProgramPost)
        writer.endObject()
    }
}
