/*
 * Converts Video objects to and from JSON with Moshi, using one field adapter per value type, each
 * obtained from the Moshi instance when the adapter is built. Reading walks the object once and
 * maps each key to an index through options. It decodes the value with the matching adapter and
 * clears the bit for that index in mask0 or mask1. When all 36 keys were seen, the Video
 * constructor is called directly; otherwise a defaults constructor, found by reflection, receives
 * the values and both masks so it can fill in defaults for the unseen keys. Writing emits all 36
 * keys in the same order as options.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * One instance can serve many reads and writes; its only mutable state is the cached constructor.
 */
class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {

    @Volatile
    private var constructorRef: Constructor<Video>? = null

    /**
     * The position of each name is the index selectName returns, the when branch in fromJson and
     * the mask bit that branch clears: indices 0–31 map to mask0 bits 0–31 and 32–35 to mask1 bits
     * 0–3. Adding, removing or reordering a name means changing all of these together with both
     * constructor parameter lists.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "cid", "type", "title", "category", "creator", "duration", "intensity",
        "intensityText", "description", "legalDescription", "thumbnail", "isFavourite", "isAddedToPlaylist",
        "thumbnailUrl", "coverUrl", "posterUrl", "categories", "tags", "playbackUrl", "watchProgress",
        "watchStatus", "accessLevel", "endDate", "startDate", "live", "isLiveOrUpcoming", "button", "linkType",
        "downloadState", "offlineLicence", "props", "subtitles", "durationTime", "shopLink", "totalResults"
    )

    /**
     * Long::class.java is the primitive long type, unlike the boxed javaObjectType used for
     * nullableLongAdapter; the third argument names the field in any error raised while the
     * adapter is looked up.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Shared by every non-null String field (cid, title, intensityText, description, thumbnail and
     * the three URL fields); any null it returns is turned into a JsonDataException at each call
     * site.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cid")

    private val videoTypeAdapter: JsonAdapter<VideoType> =
        moshi.adapter(VideoType::class.java, emptySet(), "type")

    private val videoCategoryAdapter: JsonAdapter<VideoCategory> =
        moshi.adapter(VideoCategory::class.java, emptySet(), "category")

    private val creatorAdapter: JsonAdapter<Creator> =
        moshi.adapter(Creator::class.java, emptySet(), "creator")

    /**
     * Built for the same String type as stringAdapter; only the Kotlin nullable type and the
     * missing null check at its call sites let duration, playbackUrl, offlineLicence and shopLink
     * stay null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "duration")

    private val nullableIntensityAdapter: JsonAdapter<Intensity?> =
        moshi.adapter(Intensity::class.java, emptySet(), "intensity")

    private val nullableVideoLegalDescriptionAdapter: JsonAdapter<VideoLegalDescription?> =
        moshi.adapter(VideoLegalDescription::class.java, emptySet(), "legalDescription")

    /**
     * Primitive boolean adapter shared by isFavourite, isAddedToPlaylist, accessLevel and
     * isLiveOrUpcoming.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isFavourite")

    /**
     * Same List<String> type as listOfStringAdapter; the two differ only in how callers treat
     * nulls, so categories may be null while tags may not.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categories")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "watchProgress")

    private val watchStatusAdapter: JsonAdapter<WatchStatus> =
        moshi.adapter(WatchStatus::class.java, emptySet(), "watchStatus")

    /**
     * Boxed Long, so endDate and startDate can decode a JSON null to null instead of requiring a
     * number.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "endDate")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "live")

    private val nullableButtonAdapter: JsonAdapter<Button?> =
        moshi.adapter(Button::class.java, emptySet(), "button")

    private val nullableLinkTypeAdapter: JsonAdapter<LinkType?> =
        moshi.adapter(LinkType::class.java, emptySet(), "linkType")

    private val videoDownloadStateAdapter: JsonAdapter<VideoDownloadState> =
        moshi.adapter(VideoDownloadState::class.java, emptySet(), "downloadState")

    private val listOfPropsAdapter: JsonAdapter<List<Props>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Props::class.java), emptySet(), "props")

    private val nullableListOfSubtitleAdapter: JsonAdapter<List<Subtitle>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Subtitle::class.java), emptySet(), "subtitles")

    /**
     * Boxed Int shared by durationTime and totalResults.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "durationTime")

    override fun toString(): String {
        // The capacity 27 is exactly the length of the appended text, so the builder never has to
        // grow.
        return buildString(27) { append("GeneratedJsonAdapter(Video)") }
    }

    /**
     * Reads one JSON object into a Video. Keys may come in any order and unknown keys are skipped.
     * A repeated key keeps its last value. A null for any field whose branch ends in ?: throw
     * raises a JsonDataException naming that field.
     */
    override fun fromJson(reader: JsonReader): Video {

        // The non-null starting values 0L, false and 0 on the primitive-typed fields matter only
        // in the fallback path: those constructor parameters are primitives, and newInstance would
        // fail on null, so a placeholder is sent and the still-set mask bit makes the constructor
        // use its default instead.
        var id: Long? = 0L
        var cid: String? = null
        var type: VideoType? = null
        var title: String? = null
        var category: VideoCategory? = null
        var creator: Creator? = null
        var duration: String? = null
        var intensity: Intensity? = null
        var intensityText: String? = null
        var description: String? = null
        var legalDescription: VideoLegalDescription? = null // This can be null
        var thumbnail: String? = null
        var isFavourite: Boolean? = false
        var isAddedToPlaylist: Boolean? = false
        var thumbnailUrl: String? = null
        var coverUrl: String? = null
        var posterUrl: String? = null
        var categories: List<String?>? = null // This can be null
        var tags: List<String>? = null
        var playbackUrl: String? = null // This can be null
        var watchProgress: Int? = 0
        var watchStatus: WatchStatus? = null
        var accessLevel: Boolean? = false
        var endDate: Long? = null // This can be null
        var startDate: Long? = null // This can be null
        var live: Boolean? = null // This can be null
        var isLiveOrUpcoming: Boolean? = false
        var button: Button? = null // This can be null
        var linkType: LinkType? = null // This can be null
        var downloadState: VideoDownloadState? = null
        var offlineLicence: String? = null // This can be null
        var props: List<Props>? = null
        var subtitles: List<Subtitle>? = null
        var durationTime: Int? = null
        var shopLink: String? = null
        var totalResults: Int? = null

        // Each bit cleared marks a field that was read; set bits fall back to constructor defaults
        var mask0 = -1
        // Covers option indices 32–35 in its four low bits; its upper 28 bits stay set because no
        // field maps to them.
        var mask1 = -1

        // The loop stops when no names remain, so an empty object {} leaves both masks at -1 and
        // takes the fallback path.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options, consuming it and returning its
            // index on a match and returning -1 otherwise.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // 0xfffffffe has every bit set except bit 0, so this marks index 0 as read;
                    // each later branch clears the bit equal to its own index, e.g. title at index
                    // 3 ANDs with 0xfffffff7 to clear bit 3 (value 8).
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    cid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cid", "cid", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    type = videoTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    category = videoCategoryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("category", "category", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    creator = creatorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("creator", "creator", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    // There is no null check here: a JSON null stores null and still clears the
                    // bit, so the constructor passes null through instead of substituting its
                    // default.
                    duration = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    intensity = nullableIntensityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    intensityText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "intensityText",
                            "intensityText",
                            reader
                        )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    legalDescription = nullableVideoLegalDescriptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    thumbnail = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    // A null here is rejected like the other non-null fields; it never falls back
                    // to the false placeholder.
                    isFavourite = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFavourite", "isFavourite", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    isAddedToPlaylist = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("isAddedToPlaylist", "isAddedToPlaylist", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    thumbnailUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("thumbnailUrl", "thumbnailUrl", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    coverUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coverUrl", "coverUrl", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    posterUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("posterUrl", "posterUrl", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    // The element type allows nulls, so a list such as ["a", null] decodes without
                    // error.
                    categories = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    tags = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    playbackUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    watchProgress = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("watchProgress", "watchProgress", reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    watchStatus = watchStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("watchStatus", "watchStatus", reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    accessLevel = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accessLevel", "accessLevel", reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    // A missing endDate key leaves bit 23 set so the constructor default applies,
                    // whereas an explicit null clears it and passes null.
                    endDate = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    startDate = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    live = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    isLiveOrUpcoming = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isLiveOrUpcoming",
                            "isLiveOrUpcoming",
                            reader
                        )
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    button = nullableButtonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    linkType = nullableLinkTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    downloadState = videoDownloadStateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("downloadState", "downloadState", reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    offlineLicence = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    props = listOfPropsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("props", "props", reader)
                    // Index 31 is the sign bit, so the mask is 0x7fffffff, which already fits in a
                    // positive Int and needs no toInt(); once all 32 branches have run, mask0 is
                    // 0.
                    mask0 = mask0 and 0x7fffffff
                }

                32 -> {
                    subtitles = nullableListOfSubtitleAdapter.fromJson(reader)
                    // Index 32 wraps to mask1 bit 0, so each of these branches clears bit (index
                    // minus 32).
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                33 -> {
                    durationTime = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                34 -> {
                    shopLink = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                35 -> {
                    totalResults = nullableIntAdapter.fromJson(reader)
                    // After indices 32–35 are all read, mask1 is -1 with its four low bits
                    // cleared, 0xfffffff0, which is -16 as an Int.
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // On -1 the name was not consumed, so the name is skipped first and then its
                    // value, however deeply nested, which keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace and leaves the reader positioned after this object for the
        // caller.
        reader.endObject()

        // True only when all 36 option indices were seen, so every non-null local holds a non-null
        // value and the casts and !! below cannot fail. For example, a payload missing only
        // shopLink (index 34, mask1 bit 2) leaves mask1 at 0xfffffff4, which is -12, so the
        // fallback path runs.
        if (mask0 == 0 && mask1 == -16) {
            // Calls the primary constructor directly and skips reflection when no parameter needs
            // its default.
            return Video(
                id = id as Long,
                cid = cid as String,
                type = type as VideoType,
                title = title as String,
                category = category as VideoCategory,
                creator = creator as Creator,
                duration = duration,
                intensity = intensity,
                intensityText = intensityText as String,
                description = description as String,
                legalDescription = legalDescription, // This can be null
                thumbnail = thumbnail as String,
                isFavourite = isFavourite!!,
                isAddedToPlaylist = isAddedToPlaylist!!,
                thumbnailUrl = thumbnailUrl as String,
                coverUrl = coverUrl as String,
                posterUrl = posterUrl as String,
                categories = categories as List<String>?, // This can be null
                tags = tags as List<String>,
                playbackUrl = playbackUrl, // This can be null
                watchProgress = watchProgress!!,
                watchStatus = watchStatus as WatchStatus,
                accessLevel = accessLevel!!,
                endDate = endDate, // This can be null
                startDate = startDate, // This can be null
                live = live, // This can be null
                isLiveOrUpcoming = isLiveOrUpcoming!!,
                button = button, // This can be null
                linkType = linkType, // This can be null
                downloadState = downloadState as VideoDownloadState,
                offlineLicence = offlineLicence, //This can be null
                props = props as List<Props>,
                subtitles = subtitles, // This can be null
                durationTime = durationTime, // This can be null
                shopLink = shopLink, // This can be null
                totalResults = totalResults // This can be null
            )
        } else {
            // Looks up the constructor only on the first fallback read and reuses constructorRef
            // after that.
            val defaultConstructor = this.constructorRef ?: run {
                // The parameter list must match the Video primary constructor in order and JVM
                // type: primitive where the Kotlin type is a non-null Long, Boolean or Int, and
                // boxed where it is nullable. It is followed by one Int mask per 32 parameters and
                // the DefaultConstructorMarker class. Any mismatch makes getDeclaredConstructor
                // throw NoSuchMethodException.
                Video::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    VideoType::class.java,
                    String::class.java,
                    VideoCategory::class.java,
                    Creator::class.java,
                    String::class.java,
                    Intensity::class.java,
                    String::class.java,
                    String::class.java,
                    VideoLegalDescription::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    WatchStatus::class.java,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Button::class.java,
                    LinkType::class.java,
                    VideoDownloadState::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }

            // Passes the values in the same order, then mask0 and mask1, whose set bits tell the
            // constructor which parameters to replace with defaults, and null for the marker. For
            // example, a payload with only id and title gives mask0 = 0xfffffff6 and mask1 = -1,
            // so each other parameter that declares a default takes it.
            return defaultConstructor.newInstance(
                id,
                cid,
                type,
                title,
                category,
                creator,
                duration,
                intensity,
                intensityText,
                description,
                legalDescription,
                thumbnail,
                isFavourite,
                isAddedToPlaylist,
                thumbnailUrl,
                coverUrl,
                posterUrl,
                categories,
                tags,
                playbackUrl,
                watchProgress,
                watchStatus,
                accessLevel,
                endDate,
                startDate,
                live,
                isLiveOrUpcoming,
                button,
                linkType,
                downloadState,
                offlineLicence,
                props,
                subtitles,
                durationTime,
                shopLink,
                totalResults,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes value_ as one JSON object with the 36 keys in options order; null is rejected rather
     * than written, so callers that need JSON null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Video?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("cid")
        stringAdapter.toJson(writer, value_.cid)

        writer.name("type")
        videoTypeAdapter.toJson(writer, value_.type)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("category")
        videoCategoryAdapter.toJson(writer, value_.category)

        writer.name("creator")
        creatorAdapter.toJson(writer, value_.creator)

        writer.name("duration")
        // For a null duration the nullable adapter writes a null value, and JsonWriter then either
        // emits "duration": null or drops the key depending on its serializeNulls setting; the
        // same holds for every nullable field below.
        nullableStringAdapter.toJson(writer, value_.duration)

        writer.name("intensity")
        nullableIntensityAdapter.toJson(writer, value_.intensity)

        writer.name("intensityText")
        stringAdapter.toJson(writer, value_.intensityText)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("legalDescription")
        nullableVideoLegalDescriptionAdapter.toJson(writer, value_.legalDescription)

        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)

        writer.name("isFavourite")
        booleanAdapter.toJson(writer, value_.isFavourite)

        writer.name("isAddedToPlaylist")
        booleanAdapter.toJson(writer, value_.isAddedToPlaylist)

        writer.name("thumbnailUrl")
        stringAdapter.toJson(writer, value_.thumbnailUrl)

        writer.name("coverUrl")
        stringAdapter.toJson(writer, value_.coverUrl)

        writer.name("posterUrl")
        stringAdapter.toJson(writer, value_.posterUrl)

        writer.name("categories")
        nullableListOfNullableStringAdapter.toJson(writer, value_.categories)

        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)

        writer.name("playbackUrl")
        nullableStringAdapter.toJson(writer, value_.playbackUrl)

        writer.name("watchProgress")
        intAdapter.toJson(writer, value_.watchProgress)

        writer.name("watchStatus")
        watchStatusAdapter.toJson(writer, value_.watchStatus)

        writer.name("accessLevel")
        booleanAdapter.toJson(writer, value_.accessLevel)

        writer.name("endDate")
        nullableLongAdapter.toJson(writer, value_.endDate)

        writer.name("startDate")
        nullableLongAdapter.toJson(writer, value_.startDate)

        writer.name("live")
        nullableBooleanAdapter.toJson(writer, value_.live)

        writer.name("isLiveOrUpcoming")
        booleanAdapter.toJson(writer, value_.isLiveOrUpcoming)

        writer.name("button")
        nullableButtonAdapter.toJson(writer, value_.button)

        writer.name("linkType")
        nullableLinkTypeAdapter.toJson(writer, value_.linkType)

        writer.name("downloadState")
        videoDownloadStateAdapter.toJson(writer, value_.downloadState)

        writer.name("offlineLicence")
        nullableStringAdapter.toJson(writer, value_.offlineLicence)

        writer.name("props")
        listOfPropsAdapter.toJson(writer, value_.props)

        writer.name("subtitles")
        nullableListOfSubtitleAdapter.toJson(writer, value_.subtitles)

        writer.name("durationTime")
        nullableIntAdapter.toJson(writer, value_.durationTime)

        writer.name("shopLink")
        nullableStringAdapter.toJson(writer, value_.shopLink)

        writer.name("totalResults")
        nullableIntAdapter.toJson(writer, value_.totalResults)

        writer.endObject()
    }
}
