/*
 * Converts EventsDto to and from JSON by handing the events list and the paging object to adapters
 * taken from Moshi once, at construction. Reading records in a bit mask which keys arrived, and
 * writing emits both keys in a fixed order.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EventsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("events", "paging")

  private val nullableListOfNullableEventsAdapter: JsonAdapter<List<Events>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Events::class.java), emptySet(), "events")

  private val nullablePagingAdapter: JsonAdapter<Paging?> = moshi.adapter(Paging::class.java, emptySet(), "paging")

  /**
   * Caches the constructor after the first reflective lookup, so later partial objects skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<EventsDto>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter").append("(").append("EventsDto").append(")")
  }

  override fun fromJson(reader: JsonReader): EventsDto {
    var events: List<Events>? = null
    var paging: Paging? = null
    // Every bit starts set, meaning use the default; reading a key clears its bit, bit 0 for
    // events and bit 1 for paging.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          events = nullableListOfNullableEventsAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          paging = nullablePagingAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        -1 -> {
          // Any other key is dropped together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Matches only when both bits were cleared. With events alone the mask is 0xfffffffe, so that
    // case takes the reflective path below.
    return if (mask0 == 0xfffffffc.toInt()) {
      EventsDto(
        events = events,
        paging = paging
      )
    } else {
      // Some properties were absent: let the synthetic defaults constructor fill them in.
      val localConstructor: Constructor<EventsDto> = this.constructorRef ?: EventsDto::class.java.getDeclaredConstructor(List::class.java, Paging::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set bits in mask0 tell the synthetic constructor which parameters get their defaults;
      // the trailing null fills the marker slot.
      localConstructor.newInstance(events, paging, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EventsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("events")
    nullableListOfNullableEventsAdapter.toJson(writer, value_.events)
    // A null field is still named here; whether its null is written depends on the writer's
    // serializeNulls setting.
    writer.name("paging")
    nullablePagingAdapter.toJson(writer, value_.paging)
    writer.endObject()
  }
}
