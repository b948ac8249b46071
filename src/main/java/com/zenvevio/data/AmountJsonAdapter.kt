/*
 * Converts Amount to and from a JSON object through Moshi using nine fixed keys. fromJson stores
 * each value it reads in a local and clears one bit of an int mask for every key seen. If all nine
 * appeared it calls Amount's constructor directly; otherwise it calls the constructor that takes
 * the mask, so absent properties keep their declared defaults. toJson writes the same nine names
 * back, and the reflective constructor is looked up once and cached in constructorRef.
 */
package com.zenvevio.data

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AmountJsonAdapter(moshi: Moshi) : JsonAdapter<Amount>() {

    /**
     * Indices here are what selectName returns and must match the when branches in fromJson;
     * taxInclusive, default and local fill isTaxInclusive, isDefault and isLocal.
     */
    private val options = JsonReader.Options.of(
        "id", "sku", "currency", "scale", "amount", "taxInclusive", "default", "local", "periodAmounts"
    )

    /**
     * The Int adapter serves id, scale and amount; the String adapter below serves sku and
     * currency.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sku")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTaxInclusive")
    /**
     * Types.newParameterizedType builds the List<PeriodAmountObj> type so Moshi can pick the
     * element adapter.
     */
    private val listOfPeriodAmountObjAdapter: JsonAdapter<List<PeriodAmountObj>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PeriodAmountObj::class.java), emptySet(), "periodAmounts")

    /**
     * Cached after the first lookup so later reads skip reflection.
     */
    @Volatile
    private var constructorRef: Constructor<Amount>? = null

    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Amount)") }

    override fun fromJson(reader: JsonReader): Amount {
        reader.beginObject()

        // Bit n is cleared when key n is read, even if its value is null, so a JSON null overrides
        // the default.
        var mask = -1

        var id: Int? = null
        var sku: String? = null
        var currency: String? = null
        var scale: Int? = null
        var amount: Int? = null
        var isTaxInclusive: Boolean? = null
        var isDefault: Boolean? = null
        var isLocal: Boolean? = null
        var periodAmounts: List<PeriodAmountObj>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    sku = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    scale = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    amount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    isTaxInclusive = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    isDefault = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    isLocal = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    periodAmounts = listOfPeriodAmountObjAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("periodAmounts", "periodAmounts", reader)
                    mask = mask and 256.inv()
                }

                -1 -> {
                    // Unknown keys are dropped with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 has only bits 0 to 8 cleared, so this holds just when all nine keys appeared, and
        // reading key 8 has then ruled out a null list for the cast.
        if (mask == -512) {
            return Amount(
                id,
                sku,
                currency,
                scale,
                amount,
                isTaxInclusive,
                isDefault,
                isLocal,
                periodAmounts as List<PeriodAmountObj>
            )
        } else {
            // Example: with only id and amount present, mask is -1 with bits 0 and 4 cleared,
            // which is -18, so this branch runs.
            val localConstructor = constructorRef
                ?: Amount::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Each set bit of mask tells the constructor to use that parameter's default; the
            // trailing null fills its marker parameter.
            return localConstructor.newInstance(
                id,
                sku,
                currency,
                scale,
                amount,
                isTaxInclusive,
                isDefault,
                isLocal,
                periodAmounts,

                mask,
                null,
            )
        }
    }

    /**
     * Writes all nine names in options order, and Moshi omits the names of null values unless
     * serializeNulls is on; a null Amount throws, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: Amount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("sku")
        nullableStringAdapter.toJson(writer, value_.sku)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("scale")
        nullableIntAdapter.toJson(writer, value_.scale)
        writer.name("amount")
        nullableIntAdapter.toJson(writer, value_.amount)
        writer.name("taxInclusive")
        nullableBooleanAdapter.toJson(writer, value_.isTaxInclusive)
        writer.name("default")
        nullableBooleanAdapter.toJson(writer, value_.isDefault)
        writer.name("local")
        nullableBooleanAdapter.toJson(writer, value_.isLocal)
        writer.name("periodAmounts")
        listOfPeriodAmountObjAdapter.toJson(writer, value_.periodAmounts)
        writer.endObject()
    }
}
