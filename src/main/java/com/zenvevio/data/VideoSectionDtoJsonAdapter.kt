/*
 * Reads and writes VideoSectionDto as a JSON object with the keys heroes, buckets and paging.
 * Moshi supplies one delegate adapter per key when the adapter is constructed. fromJson collects
 * each field in a local nullable variable while it scans names, then builds the DTO with defaults.
 * toJson emits all three keys in a fixed order.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoSectionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VideoSectionDto>() {
  /**
   * The order of these names sets the indices 0, 1 and 2 matched in fromJson, so any change to
   * this order must be made there too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("heroes", "buckets", "paging")

  private val listOfHeroDataAdapter: JsonAdapter<List<HeroData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HeroData::class.java), emptySet(),
      "heroList")

  private val listOfScheduledTaskBucketAdapter: JsonAdapter<List<ScheduledTaskBucket>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledTaskBucket::class.java),
      emptySet(), "bucketList")

  private val nullablePagingAdapter: JsonAdapter<Paging?> = moshi.adapter(Paging::class.java,
      emptySet(), "paging")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(VideoSectionDto)") }

  override fun fromJson(reader: JsonReader): VideoSectionDto {
    var heroList: List<HeroData>? = null
    var bucketList: List<ScheduledTaskBucket>? = null
    var paging: Paging? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Heroes and buckets reject an explicit null with an exception, whereas paging accepts
        // null.
        0 -> heroList = listOfHeroDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "heroList", "heroes", reader)
        1 -> bucketList = listOfScheduledTaskBucketAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bucketList", "buckets", reader)
        2 -> paging = nullablePagingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an empty object {} yields two empty lists and null paging, and a key that
    // appears twice keeps the last value read.
    return VideoSectionDto(
        heroList = heroList ?: listOf(),
        bucketList = bucketList ?: listOf(),
        paging = paging
    )
  }

  override fun toJson(writer: JsonWriter, value: VideoSectionDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("heroes")
    listOfHeroDataAdapter.toJson(writer, value.heroList)
    writer.name("buckets")
    listOfScheduledTaskBucketAdapter.toJson(writer, value.bucketList)
    writer.name("paging")
    nullablePagingAdapter.toJson(writer, value.paging)
    writer.endObject()
  }
}
