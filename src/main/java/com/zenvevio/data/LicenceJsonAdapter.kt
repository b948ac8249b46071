/*
 * Converts Licence to and from a JSON object of 21 keys, with one child adapter per value type, so
 * the String, Int, Boolean and List<String> adapters each serve several keys. fromJson walks the
 * object once. It stores each recognised value in a local, clears that key's bit in a 21-bit mask
 * and skips unknown keys. It then builds Licence with the primary constructor when every key
 * appeared, or with the reflectively cached synthetic default-argument constructor when some were
 * missing. amounts and the five IAP code lists must not be JSON null, and toJson writes all 21
 * keys in the same order as options.
 */
package com.zenvevio.data

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LicenceJsonAdapter(moshi: Moshi) : JsonAdapter<Licence>() {
    /**
     * selectName returns the position of a matching key in this list, and the when branch with
     * that index clears that bit of the mask. Adding or reordering keys means renumbering the
     * branches, the mask constants and the final 0xffe00000 check together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id",
        "name",
        "description",
        "permitGuestAccess",
        "permitVpnAccess",
        "contentDownload",
        "metaFields",
        "licenceRid",
        "family",
        "rank",
        "purchaseStrategy",
        "amounts",
        "androidIAPCodes",
        "rokuIAPCodes",
        "amazonIAPCodes",
        "microsoftIAPCodes",
        "trialDetail",
        "defaultMarketingPricePeriod",
        "licenceDisplayStyle",
        "iOSIAPCodes"
    )
    /**
     * This adapter is shared by type, name, description and defaultMarketingPricePeriod. The last
     * argument is only the name Moshi uses in its error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet<Annotation>(), "type"
        )
    /**
     * This adapter is shared by id, licenceRid, family and rank. The boxed Int type lets a JSON
     * null come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet<Annotation>(), "id"
        )
    /**
     * This adapter is shared by permitGuestAccess and permitVpnAccess.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet<Annotation>(), "permitGuestAccess"
        )
    private val nullableContentDownloadAdapter: JsonAdapter<ContentDownload?> =
        moshi.adapter<ContentDownload?>(
            ContentDownload::class.java,
            emptySet<Annotation>(), "contentDownload"
        )
    private val nullableMetaFieldsAdapter: JsonAdapter<MetaFields?> =
        moshi.adapter<MetaFields?>(
            MetaFields::class.java,
            emptySet<Annotation>(), "metaFields"
        )
    private val nullablePurchaseStrategyAdapter: JsonAdapter<PurchaseStrategy?> =
        moshi.adapter<PurchaseStrategy?>(
            PurchaseStrategy::class.java,
            emptySet<Annotation>(), "purchaseStrategy"
        )
    /**
     * It is typed as a non-null list, so fromJson checks the result itself and throws when the
     * JSON value is null.
     */
    private val listOfAmountAdapter: JsonAdapter<List<Amount>> =
        moshi.adapter<List<Amount>>(
            Types.newParameterizedType(
                MutableList::class.java,
                Amount::class.java
            ), emptySet<Annotation>(), "amountList"
        )
    /**
     * This adapter is shared by all five IAP code lists (android, roku, amazon, microsoft and
     * iOS), and fromJson null-checks each one after reading.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet<Annotation>(), "androidIAPCodeList"
        )
    private val nullableTrialDetailAdapter: JsonAdapter<TrialDetail?> =
        moshi.adapter<TrialDetail?>(
            TrialDetail::class.java,
            emptySet<Annotation>(), "trialDetail"
        )
    private val nullableLicenceDisplayStyleAdapter: JsonAdapter<LicenceDisplayStyle?> =
        moshi.adapter<LicenceDisplayStyle?>(
            LicenceDisplayStyle::class.java,
            emptySet<Annotation>(),
            "licenceDisplayStyle"
        )

    @Volatile
    private var constructorRef: Constructor<Licence>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Licence)"
    }

    /**
     * Reads one JSON object in a single pass. A duplicate key overwrites the earlier value. A JSON
     * null for a nullable property clears its bit like any other value, so it produces null rather
     * than the property's default.
     */
    override fun fromJson(reader: JsonReader): Licence {
        reader.beginObject()
        var type: String? = null
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var permitGuestAccess: Boolean? = null
        var permitVpnAccess: Boolean? = null
        var contentDownload: ContentDownload? = null
        var metaFields: MetaFields? = null
        var licenceRid: Int? = null
        var family: Int? = null
        var rank: Int? = null
        var purchaseStrategy: PurchaseStrategy? = null
        var amountList: List<Amount>? = null
        var androidIAPCodeList: List<String>? = null
        var rokuIAPCodeList: List<String>? = null
        var amazonIAPCodeList: List<String>? = null
        var microsoftIAPCodeList: List<String>? = null
        var trialDetail: TrialDetail? = null
        var defaultMarketingPricePeriod: String? = null
        var licenceDisplayStyle: LicenceDisplayStyle? = null
        var iOSIAPCodeList: List<String>? = null
        // All 32 bits start set. Bits 0 to 20 track the 21 keys and bits 21 and up are never
        // cleared, which is why the value meaning every key was read is 0xffe00000.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options. The skip branch then consumes both
            // the name and its whole value, including any nested object or array.
            when (reader.selectName(options)) {
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // A JSON value that is not an integer in Int range makes the Int adapter throw
                    // instead of storing a value.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    permitGuestAccess = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    permitVpnAccess = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    contentDownload = nullableContentDownloadAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    metaFields = nullableMetaFieldsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    licenceRid = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    family = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    purchaseStrategy = nullablePurchaseStrategyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    amountList = listOfAmountAdapter.fromJson(reader)
                    // A JSON null for amounts throws a JsonDataException naming both amountList
                    // and amounts. An absent amounts key is allowed and leaves bit 12 set, so the
                    // constructor default is used.
                    if (amountList == null) {
                        throw Util.unexpectedNull(
                            "amountList",
                            "amounts",
                            reader
                        )
                    }
                    // Each branch clears bit 1 shl index. For example, index 12 clears 0x1000,
                    // which gives the constant 0xffffefff.
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    androidIAPCodeList = listOfStringAdapter.fromJson(reader)
                    // The same null rule as amounts applies to each IAP code list, in branches 13
                    // to 16 and 20.
                    if (androidIAPCodeList == null) {
                        throw Util.unexpectedNull(
                            "androidIAPCodeList",
                            "androidIAPCodes",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    rokuIAPCodeList = listOfStringAdapter.fromJson(reader)
                    if (rokuIAPCodeList == null) {
                        throw Util.unexpectedNull(
                            "rokuIAPCodeList",
                            "rokuIAPCodes",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    amazonIAPCodeList = listOfStringAdapter.fromJson(reader)
                    if (amazonIAPCodeList == null) {
                        throw Util.unexpectedNull(
                            "amazonIAPCodeList",
                            "amazonIAPCodes",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    microsoftIAPCodeList = listOfStringAdapter.fromJson(reader)
                    if (microsoftIAPCodeList == null) {
                        throw Util.unexpectedNull(
                            "microsoftIAPCodeList",
                            "microsoftIAPCodes",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    trialDetail = nullableTrialDetailAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    defaultMarketingPricePeriod = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    // The nested object is read by the adapter Moshi supplies for
                    // LicenceDisplayStyle, and a JSON null is kept as null.
                    licenceDisplayStyle = nullableLicenceDisplayStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    // iOSIAPCodes is the last key, index 20, so it clears the highest tracked bit,
                    // 0x100000.
                    iOSIAPCodeList = listOfStringAdapter.fromJson(reader)
                    if (iOSIAPCodeList == null) {
                        throw Util.unexpectedNull(
                            "iOSIAPCodeList",
                            "iOSIAPCodes",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xffefffff.toInt()
                }
            }
        }
        // The object is closed before construction, so a construction failure still leaves the
        // reader past this object.
        reader.endObject()
        // This is true only when all 21 keys were read, and then every list has passed its null
        // check, so the casts below hold. Example: omitting only rank leaves bit 10 set, giving a
        // mask of 0xffe00400, so the reflective path runs.
        if (mask0 == 0xffe00000.toInt()) {
            return Licence(
                type,
                id,
                name,
                description,
                permitGuestAccess,
                permitVpnAccess,
                contentDownload,
                metaFields,
                licenceRid,
                family,
                rank,
                purchaseStrategy,
                amountList as List<Amount>,
                androidIAPCodeList as List<String>,
                rokuIAPCodeList as List<String>,
                amazonIAPCodeList as List<String>,
                microsoftIAPCodeList as List<String>,
                trialDetail,
                defaultMarketingPricePeriod,
                licenceDisplayStyle,
                iOSIAPCodeList as List<String>
            )
        } else {
            // The argument types must follow Licence's constructor order exactly. They are the 21
            // property types, with lists as java.util.List and nullable Int and Boolean as their
            // boxed classes, followed by the primitive int mask and the marker type Kotlin adds to
            // default-argument constructors.
            val localConstructor = constructorRef
                ?: Licence::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    ContentDownload::class.java,
                    MetaFields::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    PurchaseStrategy::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java, // microsoftIAPCodeList
                    TrialDetail::class.java,
                    String::class.java, // defaultMarketingPricePeriod
                    LicenceDisplayStyle::class.java,
                    MutableList::class.java, // iOSIAPCodeList
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The mask is passed so the constructor substitutes defaults for every parameter whose
            // bit is still set. The trailing marker argument is always null.
            return localConstructor.newInstance(
                type,
                id,
                name,
                description,
                permitGuestAccess,
                permitVpnAccess,
                contentDownload,
                metaFields,
                licenceRid,
                family,
                rank,
                purchaseStrategy,
                amountList,
                androidIAPCodeList,
                rokuIAPCodeList,
                amazonIAPCodeList,
                microsoftIAPCodeList,
                trialDetail,
                defaultMarketingPricePeriod,
                licenceDisplayStyle,
                iOSIAPCodeList,
                mask0,
                null
            )
        }
    }

    /**
     * Writes keys in the same order as options. Whether keys with null values appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Licence?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("permitGuestAccess")
        nullableBooleanAdapter.toJson(writer, value_.permitGuestAccess)
        writer.name("permitVpnAccess")
        nullableBooleanAdapter.toJson(writer, value_.permitVpnAccess)
        writer.name("contentDownload")
        nullableContentDownloadAdapter.toJson(writer, value_.contentDownload)
        writer.name("metaFields")
        nullableMetaFieldsAdapter.toJson(writer, value_.metaFields)
        writer.name("licenceRid")
        nullableIntAdapter.toJson(writer, value_.licenceRid)
        writer.name("family")
        nullableIntAdapter.toJson(writer, value_.family)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value_.rank)
        writer.name("purchaseStrategy")
        nullablePurchaseStrategyAdapter.toJson(writer, value_.purchaseStrategy)
        writer.name("amounts")
        listOfAmountAdapter.toJson(writer, value_.amountList)
        writer.name("androidIAPCodes")
        listOfStringAdapter.toJson(writer, value_.androidIAPCodeList)
        writer.name("rokuIAPCodes")
        listOfStringAdapter.toJson(writer, value_.rokuIAPCodeList)
        writer.name("amazonIAPCodes")
        listOfStringAdapter.toJson(writer, value_.amazonIAPCodeList)
        writer.name("microsoftIAPCodes")
        listOfStringAdapter.toJson(writer, value_.microsoftIAPCodeList)
        writer.name("trialDetail")
        nullableTrialDetailAdapter.toJson(writer, value_.trialDetail)
        writer.name("defaultMarketingPricePeriod")
        nullableStringAdapter.toJson(writer, value_.defaultMarketingPricePeriod)
        writer.name("licenceDisplayStyle")
        nullableLicenceDisplayStyleAdapter.toJson(writer, value_.licenceDisplayStyle)
        writer.name("iOSIAPCodes")
        listOfStringAdapter.toJson(writer, value_.iOSIAPCodeList)
        writer.endObject()
    }
}
