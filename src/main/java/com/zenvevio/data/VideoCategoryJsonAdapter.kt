package com.zenvevio.data

import D9.zzad
import D9.zzk
import D9.zzn
import D9.zzp
import D9.zzv
import E9.zzf
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [VideoCategory].
 */
@OptIn(ExperimentalStdlibApi::class)
class VideoCategoryJsonAdapter(moshi: zzad) : zzk<VideoCategory>() {
    private val options: zzn = zzn.zza(
        "",
        "videoCategoryTitle",
        "videoPlaylistId", "videoThumbnailTitle", "videoThumbnailUrl",
        "isSectionView",
        "videoSectionName",
        "filterTag",
    )

    private val longAdapter: zzk<Long> = moshi.zzc(Long::class.javaPrimitiveType, emptySet(), "")

    private val nullableStringAdapter: zzk<String?> =
        moshi.zzc(String::class.java, emptySet(), "videoCategoryTitle")

    private val nullableBooleanAdapter: zzk<Boolean?> =
        moshi.zzc(Boolean::class.javaObjectType, emptySet(), "isSectionView")

    @Volatile
    private var constructorRef: Constructor<VideoCategory>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VideoCategory").append(')')
    }

    override fun fromJson(reader: zzp): VideoCategory {
        var id: Long? = 0L
        var mask = -1
        var videoCategoryTitle: String? = null
        var videoPlaylistId: String? = null
        var videoThumbnailTitle: String? = null
        var videoThumbnailUrl: String? = null
        var isSectionView: Boolean? = null
        var videoSectionName: String? = null
        var filterTag: String? = null

        reader.zze()
        while (reader.hasNext()) {
            when (reader.zzau(this.options)) {
                -1 -> { // Unknown name, skip it.
                    reader.zzaz()
                    reader.zzy()
                }

                0 -> {
                    id = this.longAdapter.fromJson(reader) ?: throw zzf.zzj("", "", reader)
                    mask = mask and (1.inv())
                }

                1 -> {
                    videoCategoryTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }

                2 -> {
                    videoPlaylistId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }

                3 -> {
                    videoThumbnailTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }

                4 -> {
                    videoThumbnailUrl = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }

                5 -> {
                    isSectionView = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }

                6 -> {
                    videoSectionName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }

                7 -> {
                    filterTag = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (128.inv())
                }
            }
        }
        reader.zzn()
        if (mask == -256) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return VideoCategory(
                id!!,
                videoCategoryTitle,
                videoPlaylistId,
                videoThumbnailTitle,
                videoThumbnailUrl,
                isSectionView,
                videoSectionName,
                filterTag,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VideoCategory> =
                this.constructorRef ?: VideoCategory::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    zzf.zzc,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                id,
                videoCategoryTitle,
                videoPlaylistId,
                videoThumbnailTitle,
                videoThumbnailUrl,
                isSectionView,
                videoSectionName,
                filterTag,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: zzv, value_: VideoCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.zze()
        writer.zzac("")
        this.longAdapter.toJson(writer, value_.id)
        writer.zzac("videoCategoryTitle")
        this.nullableStringAdapter.toJson(writer, value_.videoCategoryTitle)
        writer.zzac("videoPlaylistId")
        this.nullableStringAdapter.toJson(writer, value_.videoPlaylistId)
        writer.zzac("videoThumbnailTitle")
        this.nullableStringAdapter.toJson(writer, value_.videoThumbnailTitle)
        writer.zzac("videoThumbnailUrl")
        this.nullableStringAdapter.toJson(writer, value_.videoThumbnailUrl)
        writer.zzac("isSectionView")
        this.nullableBooleanAdapter.toJson(writer, value_.isSectionView)
        writer.zzac("videoSectionName")
        this.nullableStringAdapter.toJson(writer, value_.videoSectionName)
        writer.zzac("filterTag")
        this.nullableStringAdapter.toJson(writer, value_.filterTag)
        writer.zzo()
    }
}
