/*
 * Converts between JSON objects and Hits values through Moshi. fromJson matches each key against a
 * fixed name list, reads the value with a per-type delegate adapter taken from the Moshi instance
 * at construction, and records in a bit mask which keys appeared. When all eleven keys appeared,
 * fromJson calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * defaults-filling constructor, which is found by reflection and then cached. toJson writes every
 * property back under the same names.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HitsJsonAdapter(moshi: Moshi) : JsonAdapter<Hits>() {
    /**
     * selectName returns a key's position in this list, so the order here decides both the when
     * branch and the mask bit in fromJson (position n clears bit 1 shl n). Adding or reordering a
     * name means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("weight", "id", "name",
            "description", "thumbnailUrl", "duration", "tags", "externalAssetId", "type",
            "objectID", "watchProgress")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "weight")

    /**
     * This adapter is looked up with the primitive int type because id has no null form, so
     * fromJson treats a null result as an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    @Volatile
    private var constructorRef: Constructor<Hits>? = null

    override fun toString(): String {
        return buildString(26) {
            append("GeneratedJsonAdapter(")
            append("Hits")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Hits {
        var weight: Int? = null
        // Unlike the other locals, id starts at 0 rather than null because it is passed into the
        // primitive int slot of the reflected constructor, where null could not be unboxed.
        var id: Int? = 0
        var name: String? = null
        var description: String? = null
        var thumbnailUrl: String? = null
        var duration: Int? = null
        var tags: List<String>? = null
        var externalAssetId: String? = null
        var type: String? = null
        var objectID: String? = null
        var watchProgress: Int? = null
        // Starts with every bit set, and reading a key clears its bit even when the value is null,
        // so a set bit means the key never appeared. For example, an object with only id and tags
        // clears bits 2 and 64, which leaves -67.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is stored and still clears the bit, so it reaches Hits
                    // as null rather than as a default.
                    weight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = intAdapter.fromJson(reader)
                    // A null id raises Moshi's unexpected-null error, which names the field and
                    // the reader path and stops the parse. The tags branch below does the same, so
                    // an explicit null for tags is rejected rather than defaulted.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    tags = listOfStringAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    externalAssetId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    objectID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    watchProgress = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
            }
        }
        reader.endObject()
        // -2048 is ~2047, the value left once all eleven low bits are cleared, which means every
        // key appeared at least once. A single missing key such as watchProgress leaves -1024 and
        // takes the reflective path.
        if (mask0 == -2048) {
            return Hits(
                    weight = weight,
                    id = id!!,
                    name = name,
                    description = description,
                    thumbnailUrl = thumbnailUrl,
                    duration = duration,
                    tags = tags as List<String>,
                    externalAssetId = externalAssetId,
                    type = type,
                    objectID = objectID,
                    watchProgress = watchProgress
            )
        } else {
            // Some fields were absent: the synthetic defaults constructor fills them from the mask.
            val localConstructor: Constructor<Hits> = constructorRef ?:
                Hits::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, List::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
            // The arguments follow the constructor's declared order: the eleven properties, then
            // the mask that tells it which slots to replace with defaults, then null for the
            // marker parameter. The type list in the lookup must match this order, or
            // getDeclaredConstructor throws.
            return localConstructor.newInstance(
                weight,
                id,
                name,
                description,
                thumbnailUrl,
                duration,
                tags,
                externalAssetId,
                type,
                objectID,
                watchProgress,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Hits?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, including null ones, but whether a null value and its name
        // appear in the output depends on the writer's serializeNulls setting.
        writer.name("weight")
        nullableIntAdapter.toJson(writer, value.weight)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value.tags)
        writer.name("externalAssetId")
        nullableStringAdapter.toJson(writer, value.externalAssetId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("objectID")
        nullableStringAdapter.toJson(writer, value.objectID)
        writer.name("watchProgress")
        nullableIntAdapter.toJson(writer, value.watchProgress)
        writer.endObject()
    }
}
