/*
 * Converts between JSON objects and PlaylistVideoDto for Moshi, handing each of the 15 fields to a
 * per-type adapter that is built once in the constructor. Reading matches each key against
 * options, decodes the value, and clears that field's bit in a mask; keys not in the list are
 * skipped. When every field was present, the constructor is called directly. Otherwise the Kotlin
 * default-argument constructor is looked up by reflection, cached in constructorRef, and given the
 * mask so that absent fields take their declared defaults. Writing emits all 15 keys under the
 * same names that reading accepts.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PlaylistVideoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistVideoDto>() {
    /**
     * The position of each name here is the index that selectName returns, and that index picks
     * both the when branch and the mask bit (index i clears bit 1 shl i). Reordering this list
     * without changing fromJson would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events", "vods",
            "content", "page", "totalResults", "totalPages", "paging", "name",
            "watchlistExternalId", "ownerExternalId", "ownership", "shareablePath",
            "thumbnails", "pagingInfo", "saved")

    /**
     * Shared by events, vods and content; a JSON null for any of them is rejected in fromJson
     * rather than turned into an empty list.
     */
    private val listOfVideoDetailDtoAdapter: JsonAdapter<List<VideoDetailDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VideoDetailDto::class.java),
                    emptySet(), "events")

    /**
     * Shared by page, totalResults and totalPages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

    private val nullablePagingAdapter: JsonAdapter<Paging?> = moshi.adapter(Paging::class.java,
            emptySet(), "paging")

    /**
     * Shared by name, ownerExternalId, ownership and shareablePath, each of which rejects JSON
     * null in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "watchlistExternalId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "thumbnails")

    private val nullablePagingInfoAdapter: JsonAdapter<PagingInfo?> = moshi.adapter(
            PagingInfo::class.java, emptySet(), "pagingInfo")

    /**
     * Asks for the boxed Boolean type so that saved can be read and written as null, matching its
     * nullable local and property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "saved")

    /**
     * Holds the reflective constructor after its first lookup. Volatile makes a value stored by
     * one thread visible to others, and two threads racing on the first lookup only repeat the
     * same work.
     */
    @Volatile
    private var constructorRef: Constructor<PlaylistVideoDto>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PlaylistVideoDto").append(')')
    }

    /**
     * Keys read with non-nullable adapters throw unexpectedNull on an explicit JSON null. An
     * absent key leaves the local at its start value and lets the constructor's default apply
     * instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PlaylistVideoDto {
        var events: List<VideoDetailDto>? = null
        var vods: List<VideoDetailDto>? = null
        var content: List<VideoDetailDto>? = null
        // Locals for primitive-typed parameters start at zero instead of null because the
        // reflective path passes them to int and long parameters, where null would make
        // newInstance fail. The still-set mask bit makes the constructor ignore the zero.
        var page: Int? = 0
        var totalResults: Int? = 0
        var totalPages: Int? = 0
        var paging: Paging? = null
        var name: String? = null
        var watchlistExternalId: Long? = 0L
        var ownerExternalId: String? = null
        var ownership: String? = null
        var shareablePath: String? = null
        var thumbnails: List<String>? = null
        var pagingInfo: PagingInfo? = null
        var isSaved: Boolean? = null

        // Starts with all 32 bits set; bits 0 to 14 each track one field and are cleared when its
        // key is read. For a body holding only events and page, bits 0x1 and 0x8 are cleared,
        // leaving 0xfffffff6.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    events = this.listOfVideoDetailDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("events", "events", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    vods = this.listOfVideoDetailDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vods", "vods", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    content = this.listOfVideoDetailDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    page = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("page", "page", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    totalResults = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalResults", "totalResults", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    totalPages = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalPages", "totalPages", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    // paging, pagingInfo and saved accept JSON null and still clear their bit, so
                    // an explicit null replaces the declared default, unlike a missing key.
                    paging = this.nullablePagingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    name = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    watchlistExternalId = this.longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("watchlistExternalId",
                                    "watchlistExternalId", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    ownerExternalId = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ownerExternalId",
                                    "ownerExternalId", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    ownership = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ownership", "ownership", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    shareablePath = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("shareablePath", "shareablePath", reader)
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    thumbnails = this.listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("thumbnails", "thumbnails", reader)
                    mask0 = mask0 and 0x00001000.inv()
                }

                13 -> {
                    pagingInfo = this.nullablePagingInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }

                14 -> {
                    isSaved = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }

                -1 -> {
                    // Unknown keys are skipped, name and value alike, so extra fields in the body
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffff8000 is the start value with the low 15 bits cleared, so this branch runs only
        // when every key appeared at least once; a repeated key just overwrites the earlier value.
        // A cleared bit means a value was assigned, which is what the non-null casts below rely
        // on. If only saved were missing, the mask would be 0xffffc000 and the reflective path
        // below would run.
        if (mask0 == 0xffff8000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PlaylistVideoDto(
                    events = events as List<VideoDetailDto>,
                    vods = vods as List<VideoDetailDto>,
                    content = content as List<VideoDetailDto>,
                    page = page as Int,
                    totalResults = totalResults as Int,
                    totalPages = totalPages as Int,
                    paging = paging,
                    name = name as String,
                    watchlistExternalId = watchlistExternalId as Long,
                    ownerExternalId = ownerExternalId as String,
                    ownership = ownership as String,
                    shareablePath = shareablePath as String,
                    thumbnails = thumbnails as List<String>,
                    pagingInfo = pagingInfo,
                    saved = isSaved)
        }

        // The parameter types must match PlaylistVideoDto's constructor in order, followed by the
        // Int mask and the marker type, which together identify Kotlin's synthetic
        // default-argument constructor. Adding or reordering a property means changing this list,
        // options and the mask constant together.
        val localConstructor = this.constructorRef ?: PlaylistVideoDto::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Paging::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                PagingInfo::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }
        // Set bits in mask0 tell the synthetic constructor to substitute the default for that
        // parameter, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
                events,
                vods,
                content,
                page,
                totalResults,
                totalPages,
                paging,
                name,
                watchlistExternalId,
                ownerExternalId,
                ownership,
                shareablePath,
                thumbnails,
                pagingInfo,
                isSaved,
                mask0,
                null
        )
    }

    /**
     * A null value throws, so callers must wrap this adapter with nullSafe to write null.
     * Otherwise all 15 properties are written under the keys that fromJson reads, so the output
     * can be read back by this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: PlaylistVideoDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        this.listOfVideoDetailDtoAdapter.toJson(writer, value_.events)
        writer.name("vods")
        this.listOfVideoDetailDtoAdapter.toJson(writer, value_.vods)

        writer.name("content")
        this.listOfVideoDetailDtoAdapter.toJson(writer, value_.content)

        writer.name("page")
        this.intAdapter.toJson(writer, value_.page)

        writer.name("totalResults")
        this.intAdapter.toJson(writer, value_.totalResults)
        writer.name("totalPages")
        this.intAdapter.toJson(writer, value_.totalPages)
        writer.name("paging")
        this.nullablePagingAdapter.toJson(writer, value_.paging)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("watchlistExternalId")
        this.longAdapter.toJson(writer, value_.watchlistExternalId)
        writer.name("ownerExternalId")
        this.stringAdapter.toJson(writer, value_.ownerExternalId)
        writer.name("ownership")
        this.stringAdapter.toJson(writer, value_.ownership)
        writer.name("shareablePath")
        this.stringAdapter.toJson(writer, value_.shareablePath)
        writer.name("thumbnails")
        this.listOfStringAdapter.toJson(writer, value_.thumbnails)
        writer.name("pagingInfo")
        this.nullablePagingInfoAdapter.toJson(writer, value_.pagingInfo)

        writer.name("saved")
        this.nullableBooleanAdapter.toJson(writer, value_.saved)
        writer.endObject()
    }
}
