/*
 * Converts Programs to and from a JSON object with eight named properties. toJson hands every
 * property, null ones included, to delegate adapters that the Moshi instance supplies at
 * construction. fromJson accepts names in any order, skips unknown ones, and records in a bitmask
 * which properties appeared. When all eight appeared it calls the primary constructor directly.
 * Otherwise it calls the Kotlin defaults constructor by reflection so absent properties take their
 * declared defaults, and caches that constructor in a volatile field.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProgramsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Programs>() {
  /**
   * The index of each name here is what selectName returns, so the when branches and mask bits in
   * fromJson follow this order; reordering names means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "videoCategoryTitle",
      "videoPlaylistId", "videoThumbnailTitle", "videoThumbnailUrl", "isSectionView",
      "videoSectionName", "filterTag")

  /**
   * id is a non-null Long, so it uses the primitive long adapter rather than a nullable one.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * One instance is shared by all six nullable String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "videoCategoryTitle")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSectionView")

  /**
   * Volatile so a constructor cached by one thread is seen by others; two threads racing here only
   * repeat the reflective lookup and store equal results.
   */
  @Volatile
  private var constructorRef: Constructor<Programs>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Programs)"

  /**
   * Writes properties in the same order as options and rejects a null Programs instead of writing
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Programs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("videoCategoryTitle")
    nullableStringAdapter.toJson(writer, value_.videoCategoryTitle)
    writer.name("videoPlaylistId")
    nullableStringAdapter.toJson(writer, value_.videoPlaylistId)
    writer.name("videoThumbnailTitle")
    nullableStringAdapter.toJson(writer, value_.videoThumbnailTitle)
    writer.name("videoThumbnailUrl")
    nullableStringAdapter.toJson(writer, value_.videoThumbnailUrl)
    writer.name("isSectionView")
    nullableBooleanAdapter.toJson(writer, value_.isSectionView)
    writer.name("videoSectionName")
    nullableStringAdapter.toJson(writer, value_.videoSectionName)
    writer.name("filterTag")
    nullableStringAdapter.toJson(writer, value_.filterTag)
    writer.endObject()
  }

  /**
   * Locals start at the data class defaults, but on the reflective path the mask, not these
   * values, decides which properties are defaulted.
   */
  override fun fromJson(reader: JsonReader): Programs {
    var id: Long? = 0L
    var videoCategoryTitle: String? = null
    var videoPlaylistId: String? = null
    var videoThumbnailTitle: String? = null
    var videoThumbnailUrl: String? = null
    var isSectionView: Boolean? = null
    var videoSectionName: String? = null
    var filterTag: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    // mask0 starts with every bit set; each recognised name clears its own bit, bit 0 for id up to
    // bit 7 for filterTag.
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value and clears an already-cleared bit, so the
      // last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id is an error even though id has a default, because the property type
          // is non-null.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          videoCategoryTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          videoPlaylistId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          videoThumbnailTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          videoThumbnailUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          isSectionView = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          videoSectionName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          filterTag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        else -> { }
      }
    }
    reader.endObject()
    // -256 is 0xFFFFFF00, meaning all eight low bits were cleared. Example: JSON with only id and
    // filterTag gives -1 and not 0x81, which is -130, so the reflective path runs.
    if (mask0 == -256) {
      return Programs(
          id = id!!,
          videoCategoryTitle = videoCategoryTitle,
          videoPlaylistId = videoPlaylistId,
          videoThumbnailTitle = videoThumbnailTitle,
          videoThumbnailUrl = videoThumbnailUrl,
          isSectionView = isSectionView,
          videoSectionName = videoSectionName,
          filterTag = filterTag
      )
    } else {
      // Parameter types are the eight properties in declaration order, then an int mask where a
      // set bit means use the default, then the marker type.
      val localConstructor = this.constructorRef ?:
          Programs::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // For an absent id, 0L is passed but its set mask bit makes the constructor use the default
      // anyway.
      return localConstructor.newInstance(
          id,
          videoCategoryTitle,
          videoPlaylistId,
          videoThumbnailTitle,
          videoThumbnailUrl,
          isSectionView,
          videoSectionName,
          filterTag,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }
}
