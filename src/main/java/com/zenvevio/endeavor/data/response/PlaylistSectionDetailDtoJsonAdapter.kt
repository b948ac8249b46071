/*
 * Reads and writes PlaylistSectionDetailDto as a JSON object with the keys exid, rowTypeData,
 * name, contentList and paging. Each value goes through an adapter taken from the Moshi instance
 * once, at construction. Reading records in a bit mask which defaultable properties appeared. It
 * then calls the constructor directly, or, when any were absent, calls the defaults constructor
 * found by reflection and cached. Writing emits all five keys in a fixed order.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlaylistSectionDetailDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaylistSectionDetailDto>() {
  /**
   * The key order fixes the indexes that selectName returns in fromJson, so cases 0 to 4 there
   * must stay in step with it.
   */
  private val options: Options = Options.of("exid", "rowTypeData", "name",
      "contentList", "paging")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "exId")

  private val nullableRowTypeDataAdapter: JsonAdapter<RowTypeData?> =
      moshi.adapter(RowTypeData::class.java, emptySet(), "rowTypeData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val listOfVideoDetailDtoAdapter: JsonAdapter<List<VideoDetailDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoDetailDto::class.java),
      emptySet(), "contentList")

  private val nullableSectionPagingAdapter: JsonAdapter<SectionPaging?> =
      moshi.adapter(SectionPaging::class.java, emptySet(), "paging")

  @Volatile
  private var constructorRef: Constructor<PlaylistSectionDetailDto>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PlaylistSectionDetailDto").append(')')
    }

  override fun fromJson(reader: JsonReader): PlaylistSectionDetailDto {
    var exId: String? = null
    var rowTypeData: RowTypeData? = null
    var name: String? = null
    var contentList: List<VideoDetailDto>? = null
    var paging: SectionPaging? = null
    // Starts with every bit set; bits 1 to 4 are cleared as rowTypeData, name, contentList and
    // paging are read, while bit 0 for exId never changes.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for exid fails here, while an absent exid fails later when the object is
          // built.
          exId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("exId", "exid", reader)
        }
        1 -> {
          rowTypeData = nullableRowTypeDataAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          contentList = listOfVideoDetailDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contentList", "contentList", reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          paging = nullableSectionPagingAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared, so the direct constructor runs only when all four
    // defaultable keys were present.
    if (mask == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PlaylistSectionDetailDto(
          exId = exId ?: throw Util.missingProperty("exId", "exid", reader),
          rowTypeData = rowTypeData,
          name = name,
          contentList = contentList as List<VideoDetailDto>,
          paging = paging
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PlaylistSectionDetailDto> = this.constructorRef ?:
          PlaylistSectionDetailDto::class.java.getDeclaredConstructor(String::class.java,
          RowTypeData::class.java, String::class.java, List::class.java, SectionPaging::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Example: if only exid and name were read, mask is 0xfffffffb, so bits 1, 3 and 4 stay set
      // and the constructor substitutes the declared defaults for rowTypeData, contentList and
      // paging; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          exId ?: throw Util.missingProperty("exId", "exid", reader),
          rowTypeData,
          name,
          contentList,
          paging,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlaylistSectionDetailDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys follow the same order as options, and exId is written under the lowercase key exid that
    // fromJson reads back.
    writer.beginObject()
    writer.name("exid")
    stringAdapter.toJson(writer, value_.exId)
    writer.name("rowTypeData")
    nullableRowTypeDataAdapter.toJson(writer, value_.rowTypeData)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("contentList")
    listOfVideoDetailDtoAdapter.toJson(writer, value_.contentList)
    writer.name("paging")
    nullableSectionPagingAdapter.toJson(writer, value_.paging)
    writer.endObject()
  }
}
