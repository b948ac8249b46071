/*
 * Converts HomeVideoCategoriesResult to and from JSON, handing each property to an element adapter
 * that is resolved once from the Moshi instance at construction. fromJson matches each key against
 * options by index, stores the value and clears that property's bit in a mask. When all six keys
 * were seen, it calls the primary constructor directly. Otherwise it passes the mask to Kotlin's
 * default-argument constructor, found by reflection and cached in constructorRef, so absent
 * properties take their declared defaults.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class HomeVideoCategoriesResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeVideoCategoriesResult>() {
    /**
     * Each name's position here is the index that selectName returns, so the order must match the
     * 0 to 5 branches in fromJson; reordering only one side would store values in the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "categoryList",
        "header",
        "heroCarousalVideoList",
        "enableLiveVideo",
        "creatorList",
        "programList",
    )

    private val listOfVideoCategoryAdapter: JsonAdapter<List<VideoCategory>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, VideoCategory::class.java),
            emptySet(),
            "categoryList",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "header")

    private val listOfVideoAdapter: JsonAdapter<List<Video>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Video::class.java),
            emptySet(),
            "heroCarousalVideoList",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enableLiveVideo")

    private val listOfCreatorAdapter: JsonAdapter<List<Creator>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Creator::class.java),
            emptySet(),
            "creatorList",
        )

    private val listOfProgramsAdapter: JsonAdapter<List<Programs>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Programs::class.java),
            emptySet(),
            "programList",
        )

    /**
     * Holds the cached default-argument constructor. It is volatile so that a lookup stored by one
     * thread is visible to other threads; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HomeVideoCategoriesResult>? = null

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(HomeVideoCategoriesResult)") }

    override fun fromJson(reader: JsonReader): HomeVideoCategoriesResult {
        // The cache is read once, so the null check and the later newInstance call use the same
        // reference.
        var localConstructorRef: Constructor<HomeVideoCategoriesResult>? = constructorRef
        var categoryListValue: List<VideoCategory>? = null
        var headerValue: String? = null
        var heroCarousalVideoListValue: List<Video>? = null
        // Starts as false rather than null. If the key is absent, its bit stays set and the
        // constructor applies the declared default instead.
        var enableLiveVideoValue: Boolean? = false
        var creatorListValue: List<Creator>? = null
        var programListValue: List<Programs>? = null
        // A set bit n means the property at index n in options was not read; starting from -1,
        // every bit is set.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null fails through Util.unexpectedNull, which names the property,
                    // because the list is non-nullable; a repeated key overwrites the earlier
                    // value.
                    categoryListValue =
                        this.listOfVideoCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "categoryList",
                            "categoryList",
                            reader,
                        )
                    // -0x2 is every bit except bit 0, so this clears only the categoryList bit;
                    // the branches below clear bits 1 to 5 in the same way.
                    mask = mask and -0x2
                }

                1 -> {
                    // header is nullable, so an explicit null is kept and still counts as present.
                    headerValue = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -0x3
                }

                2 -> {
                    heroCarousalVideoListValue =
                        this.listOfVideoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "heroCarousalVideoList",
                            "heroCarousalVideoList",
                            reader,
                        )
                    mask = mask and -0x5
                }

                3 -> {
                    enableLiveVideoValue =
                        this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableLiveVideo", "enableLiveVideo", reader)
                    mask = mask and -0x9
                }

                4 -> {
                    creatorListValue =
                        this.listOfCreatorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "creatorList",
                            "creatorList",
                            reader,
                        )
                    mask = mask and -0x11
                }

                5 -> {
                    programListValue =
                        this.listOfProgramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "programList",
                            "programList",
                            reader,
                        )
                    mask = mask and -0x21
                }
            }
        }
        reader.endObject()
        // -0x40 is -1 with the low six bits cleared, so every property was read: -1 & ~1 & ~2 & ~4
        // & ~8 & ~16 & ~32 = -64. No defaults are needed and the non-null assertions hold.
        if (mask == -0x40) {
            return HomeVideoCategoriesResult(
                categoryList = categoryListValue!!,
                header = headerValue,
                heroCarousalVideoList = heroCarousalVideoListValue!!,
                enableLiveVideo = enableLiveVideoValue!!,
                creatorList = creatorListValue!!,
                programList = programListValue!!,
            )
        }

        // Some keys were missing, so this looks up the constructor that takes the six properties
        // plus an int mask and Util.DEFAULT_CONSTRUCTOR_MARKER, then caches it.
        if (localConstructorRef == null) {
            localConstructorRef =
                HomeVideoCategoriesResult::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    Boolean::class.java,
                    List::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }
        }

        // The constructor uses the default for each set bit. For example, JSON with only header
        // gives mask -3, with bits 0 and 2 to 5 set, so the four lists become empty and
        // enableLiveVideo is false.
        return localConstructorRef.newInstance(
            categoryListValue,
            headerValue,
            heroCarousalVideoListValue,
            enableLiveVideoValue,
            creatorListValue,
            programListValue,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HomeVideoCategoriesResult?,
    ) {
        // Null is rejected here; callers that want null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("categoryList")
        this.listOfVideoCategoryAdapter.toJson(writer, value_.categoryList)
        writer.name("header")
        this.nullableStringAdapter.toJson(writer, value_.header)
        writer.name("heroCarousalVideoList")
        this.listOfVideoAdapter.toJson(writer, value_.heroCarousalVideoList)
        writer.name("enableLiveVideo")
        this.booleanAdapter.toJson(writer, value_.enableLiveVideo)
        writer.name("creatorList")
        this.listOfCreatorAdapter.toJson(writer, value_.creatorList)
        writer.name("programList")
        this.listOfProgramsAdapter.toJson(writer, value_.programList)
        writer.endObject()
    }
}
