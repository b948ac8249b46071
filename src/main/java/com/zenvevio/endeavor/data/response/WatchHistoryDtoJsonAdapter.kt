/*
 * Converts WatchHistoryDto to and from a JSON object with the keys "vods" and "paging". fromJson
 * tracks which fields it read in a bit mask. It builds the object directly when both appeared,
 * otherwise through the reflected, cached defaults constructor. Unlike the search response, both
 * fields accept JSON null, and toJson writes both under their JSON names.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog", "DEPRECATION")
internal class WatchHistoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WatchHistoryDto>() {
  @Volatile
  private var constructorRef: Constructor<WatchHistoryDto>? = null

  /**
   * Index 0 maps to videos and index 1 to paging; the videos property is read from "vods".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vods", "paging")

  /**
   * List elements may also be null, matching List<VideoDetailDto?>.
   */
  private val nullableListOfNullableVideoDetailDtoAdapter:
      JsonAdapter<List<VideoDetailDto?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoDetailDto::class.java), emptySet(), "videos")

  private val nullablePagingAdapter: JsonAdapter<Paging?> = moshi.adapter(Paging::class.java,
      emptySet(), "paging")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WatchHistoryDto").append(')') }

  override fun fromJson(reader: JsonReader): WatchHistoryDto {
    var mask0 = -1
    var videos: List<VideoDetailDto?>? = null
    var paging: Paging? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          videos = nullableListOfNullableVideoDetailDtoAdapter.fromJson(reader)
          // The bit clears even when the value is null, so an explicit null counts as present.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          paging = nullablePagingAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Two fields clear the low two bits, so -1 becomes 0xfffffffc only when both were read.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WatchHistoryDto(
          videos = videos,
          paging = paging)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<WatchHistoryDto> = this.constructorRef ?:
          WatchHistoryDto::class.java.getDeclaredConstructor(List::class.java, Paging::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Arguments are videos, paging, the mask and a null marker. With only paging read, the mask
      // is 0xfffffffd and videos gets its default of null.
      return localConstructor.newInstance(
          videos,
          paging,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WatchHistoryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vods")
    nullableListOfNullableVideoDetailDtoAdapter.toJson(writer, value_.videos)
    writer.name("paging")
    nullablePagingAdapter.toJson(writer, value_.paging)
    writer.endObject()
  }
}
