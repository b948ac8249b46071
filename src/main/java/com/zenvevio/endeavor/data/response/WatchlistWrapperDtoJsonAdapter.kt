/*
 * Converts WatchlistWrapperDto to and from JSON with Moshi, handing each field to an adapter for
 * its own type. fromJson reads the keys in any order and records in a bit mask which fields were
 * present. It then calls either the primary constructor or a defaults-aware constructor found by
 * reflection and cached in constructorRef. toJson always writes both keys in a fixed order.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WatchlistWrapperDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<WatchlistWrapperDto>() {
    /**
     * The position in this list is what selectName returns, so 0 means watchlists and 1 means
     * pagingInfo; reordering these names breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("watchlists", "pagingInfo")

    private val listOfPlaylistVideoDtoAdapter: JsonAdapter<List<PlaylistVideoDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PlaylistVideoDto::class.java
            ),
            emptySet(),
            "watchlists"
        )

    private val nullablePagingInfoAdapter: JsonAdapter<PagingInfo?> =
        moshi.adapter(PagingInfo::class.java, emptySet(), "pagingInfo")

    /**
     * Volatile makes a constructor stored by one thread visible to others; two threads racing here
     * only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WatchlistWrapperDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WatchlistWrapperDto)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): WatchlistWrapperDto {
        // Every bit starts set, meaning use the default; reading a field clears its bit, bit 0 for
        // watchlists and bit 1 for pagingInfo.
        var mask0 = -1
        var watchlistsValue: List<PlaylistVideoDto>? = null
        var pagingInfoValue: PagingInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for watchlists throws instead of falling back to the
                    // empty-list default.
                    watchlistsValue = listOfPlaylistVideoDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "watchlists",
                            "watchlists",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    pagingInfoValue = nullablePagingInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown keys are consumed along with their values, so the reader is left on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing both bits gives -1 and not 1 and not 2, which is -4, meaning every field was
        // read and no default is needed.
        return if (mask0 == -4) {
            WatchlistWrapperDto(watchlistsValue as List<PlaylistVideoDto>, pagingInfoValue)
        } else {
            val localConstructor: Constructor<WatchlistWrapperDto> = constructorRef
                ?: WatchlistWrapperDto::class.java.getDeclaredConstructor(
                    java.util.List::class.java,
                    PagingInfo::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // If only watchlists was present, mask0 is -2, bit 1 stays set and the constructor
            // fills pagingInfo with its null default; the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(watchlistsValue, pagingInfoValue, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WatchlistWrapperDto?) {
        // A null DTO is refused here; writing nullable values needs this adapter wrapped with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("watchlists")
        listOfPlaylistVideoDtoAdapter.toJson(writer, value_.watchlists)
        writer.name("pagingInfo")
        nullablePagingInfoAdapter.toJson(writer, value_.pagingInfo)
        writer.endObject()
    }
}
