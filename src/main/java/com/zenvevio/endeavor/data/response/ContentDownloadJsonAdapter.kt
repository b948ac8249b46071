package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonAdapter as zzk
import com.squareup.moshi.JsonReader as zzn
import com.squareup.moshi.JsonWriter as zzs
import com.squareup.moshi.Moshi as zzv

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

// Model : com.zenvevio.endeavor.data.response.ContentDownload
class ContentDownloadJsonAdapter(
    moshi: zzv
) : zzk<ContentDownload>() {

    /**
     * Index 0 in this list matches case 0 in fromJson and bit 0 in mask0.
     */
    private val options: zzn.Options =
        zzn.Options.of("permission")

    private val nullableStringAdapter: zzk<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "permission"
    )

    @Volatile
    private var constructorRef: Constructor<ContentDownload>? = null

    override fun toString(): String {
        // 37 is the exact length: 21 for the prefix, 15 for the class name, 1 for the closing
        // paren.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ContentDownload").append(')')
        }
    }

    override fun fromJson(reader: zzn): ContentDownload {
        reader.beginObject()

        var permission: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    permission = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so permission appeared, even as null, and the plain
        // constructor can take it directly.
        return if (mask0 == 0xfffffffe.toInt()) {
            ContentDownload(
                permission = permission
            )
        } else {
            // The key was absent, so the synthetic constructor applies the default. The lookup is
            // cached, and a race only repeats it.
            val localConstructor: Constructor<ContentDownload> = this.constructorRef ?:
            ContentDownload::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                permission,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: zzs, value_: ContentDownload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("permission")
        nullableStringAdapter.toJson(writer, value_.permission)
        writer.endObject()
    }
}
