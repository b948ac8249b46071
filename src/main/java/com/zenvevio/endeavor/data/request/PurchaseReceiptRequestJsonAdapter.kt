/*
 * Converts PurchaseReceiptRequest to and from JSON objects through Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed name table and decodes its value with one of
 * five typed delegate adapters built from the Moshi instance. It also tracks in a bit mask whether
 * the one defaulted parameter was seen. When it was seen, the data class constructor is called
 * directly; otherwise a defaults constructor is found by reflection, cached and used. toJson
 * writes all ten fields in declaration order under their JSON names.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class PurchaseReceiptRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurchaseReceiptRequest>() {
    @Volatile
    private var constructorRef: Constructor<PurchaseReceiptRequest>? = null

    /**
     * The index of each name here is the case number selectName returns in fromJson, so reordering
     * this list means renumbering those cases; keys are JSON names, hence autoRenewing and
     * acknowledged rather than the property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "developerPayload",
        "orderId",
        "packageName",
        "productId",
        "purchaseTime",
        "purchaseState",
        "purchaseToken",
        "autoRenewing",
        "acknowledged",
        "receiptData",
    )

    /**
     * Only developerPayload may be JSON null; every other field uses a non-null adapter and is
     * checked by unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "developerPayload",
    )

    /**
     * Shared by all five required string fields; the name passed here only labels errors, as with
     * the long, int and boolean adapters below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "orderId",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "purchaseTime",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "purchaseState",
    )

    /**
     * Used for both isAutoRenewing and isAcknowledged.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isAutoRenewing",
    )

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(PurchaseReceiptRequest)") }

    /**
     * Fields start as null so that an absent key can be told apart from a decoded value after the
     * loop; a key repeated in the input overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader): PurchaseReceiptRequest {
        var developerPayload: String? = null
        var orderId: String? = null
        var packageName: String? = null
        var productId: String? = null
        var purchaseTime: Long? = null
        var purchaseState: Int? = null
        var purchaseToken: String? = null
        var isAutoRenewing: Boolean? = null
        var isAcknowledged: Boolean? = null
        var receiptData: String? = null
        // Bit 0 stands for developerPayload, the only parameter with a default, and a set bit
        // means use the default; starting at -1 sets all bits, and reading the key clears bit 0,
        // giving 0xfffffffe, which is -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
             when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys (selectName gives -1) are skipped together with their values,
                    // so extra fields in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    developerPayload = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed instead of the default; either way the property ends up null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                // A JSON null for a required field fails at once through unexpectedNull, which
                // reports the property name, the JSON key and the reader's path.
                1 -> orderId = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "orderId",
                    "orderId",
                    reader,
                )

                2 -> packageName = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "packageName",
                    "packageName",
                    reader,
                )

                3 -> productId = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "productId",
                    "productId",
                    reader,
                )

                4 -> purchaseTime = this.longAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "purchaseTime",
                    "purchaseTime",
                    reader,
                )

                5 -> purchaseState = this.intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "purchaseState",
                    "purchaseState",
                    reader,
                )

                6 -> purchaseToken = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "purchaseToken",
                    "purchaseToken",
                    reader,
                )

                // Errors here name the Kotlin property isAutoRenewing alongside the JSON key
                // autoRenewing.
                7 -> isAutoRenewing = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "isAutoRenewing",
                    "autoRenewing",
                    reader,
                )

                8 -> isAcknowledged = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "isAcknowledged",
                    "acknowledged",
                    reader,
                )

                9 -> receiptData = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "receiptData",
                    "receiptData",
                    reader,
                )
            }
        }
        reader.endObject()
        // Mask -2 means developerPayload was present, so every parameter has a value and the
        // primary constructor can be called without reflection; any required field still null was
        // absent from the input and raises missingProperty, checked in declaration order so the
        // first absent one is reported.
        if (mask0 == 0xfffffffe.toInt()) {
            if (orderId == null) {
                throw missingProperty("orderId", "orderId", reader)
            }
            if (packageName == null) {
                throw missingProperty("packageName", "packageName", reader)
            }
            if (productId == null) {
                throw missingProperty("productId", "productId", reader)
            }
            if (purchaseTime == null) {
                throw missingProperty("purchaseTime", "purchaseTime", reader)
            }
            if (purchaseState == null) {
                throw missingProperty("purchaseState", "purchaseState", reader)
            }
            if (purchaseToken == null) {
                throw missingProperty("purchaseToken", "purchaseToken", reader)
            }
            if (isAutoRenewing == null) {
                throw missingProperty("isAutoRenewing", "autoRenewing", reader)
            }
            if (isAcknowledged == null) {
                throw missingProperty("isAcknowledged", "acknowledged", reader)
            }
            if (receiptData == null) {
                throw missingProperty("receiptData", "receiptData", reader)
            }
            return PurchaseReceiptRequest(
                developerPayload = developerPayload,
                orderId = orderId,
                packageName = packageName,
                productId = productId,
                purchaseTime = purchaseTime,
                purchaseState = purchaseState,
                purchaseToken = purchaseToken,
                isAutoRenewing = isAutoRenewing,
                isAcknowledged = isAcknowledged,
                receiptData = receiptData
            )
        }
        // Reached when developerPayload was absent and the mask is still -1; the parameter list
        // mirrors the Kotlin defaults constructor: the ten properties with primitive types for
        // Long, Int and Boolean, then the int mask and Moshi's constructor marker class.
        val constructor = this.constructorRef ?: PurchaseReceiptRequest::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // Same required-field checks as the direct path; the reflective lookup above runs first,
        // so it happens even if one of these checks then throws.
        if (orderId == null) {
            throw missingProperty("orderId", "orderId", reader)
        }
        if (packageName == null) {
            throw missingProperty("packageName", "packageName", reader)
        }
        if (productId == null) {
            throw missingProperty("productId", "productId", reader)
        }
        if (purchaseTime == null) {
            throw missingProperty("purchaseTime", "purchaseTime", reader)
        }
        if (purchaseState == null) {
            throw missingProperty("purchaseState", "purchaseState", reader)
        }
        if (purchaseToken == null) {
            throw missingProperty("purchaseToken", "purchaseToken", reader)
        }
        if (isAutoRenewing == null) {
            throw missingProperty("isAutoRenewing", "autoRenewing", reader)
        }
        if (isAcknowledged == null) {
            throw missingProperty("isAcknowledged", "acknowledged", reader)
        }
        if (receiptData == null) {
            throw missingProperty("receiptData", "receiptData", reader)
        }
        // Passing mask0 = -1 tells the constructor to substitute the default for developerPayload;
        // the final null fills the marker slot.
        return constructor.newInstance(
            developerPayload,
            orderId,
            packageName,
            productId,
            purchaseTime,
            purchaseState,
            purchaseToken,
            isAutoRenewing,
            isAcknowledged,
            receiptData,
            mask0,
            null,
        )
    }

    /**
     * A null value throws NullPointerException; callers that need to write null must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PurchaseReceiptRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("developerPayload")
        this.nullableStringAdapter.toJson(writer, value_.developerPayload)
        writer.name("orderId")
        this.stringAdapter.toJson(writer, value_.orderId)
        writer.name("packageName")
        this.stringAdapter.toJson(writer, value_.packageName)
        writer.name("productId")
        this.stringAdapter.toJson(writer, value_.productId)
        writer.name("purchaseTime")
        this.longAdapter.toJson(writer, value_.purchaseTime)
        writer.name("purchaseState")
        this.intAdapter.toJson(writer, value_.purchaseState)
        writer.name("purchaseToken")
        this.stringAdapter.toJson(writer, value_.purchaseToken)
        // The boolean properties are written under their JSON names, matching the keys fromJson
        // reads, so this output parses back with the same adapter.
        writer.name("autoRenewing")
        this.booleanAdapter.toJson(writer, value_.isAutoRenewing)
        writer.name("acknowledged")
        this.booleanAdapter.toJson(writer, value_.isAcknowledged)
        writer.name("receiptData")
        this.stringAdapter.toJson(writer, value_.receiptData)
        writer.endObject()
    }
}
