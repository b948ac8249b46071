/*
 * Holds one licence record read from JSON: its identity and naming, access permissions, download
 * and meta settings, pricing amounts, in-app purchase codes for each store, trial details and
 * display style.
 */
package com.zenvevio.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter. A key missing from the JSON keeps its default (null or an empty
 * list). An explicit JSON null for a list property is rejected because those lists are non-null.
 */
@JsonClass(generateAdapter = true)
data class Licence(
    val type: String? = null,
    val id: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val permitGuestAccess: Boolean? = null,
    val permitVpnAccess: Boolean? = null,
    val contentDownload: ContentDownload? = null,
    val metaFields: MetaFields? = null,
    val licenceRid: Int? = null,
    val family: Int? = null,
    val rank: Int? = null,
    val purchaseStrategy: PurchaseStrategy? = null,
    @Json(name = "amounts") val amountList: List<Amount> = emptyList(),
    @Json(name = "androidIAPCodes") val androidIAPCodeList: List<String> = emptyList(),
    @Json(name = "rokuIAPCodes") val rokuIAPCodeList: List<String> = emptyList(),
    @Json(name = "amazonIAPCodes") val amazonIAPCodeList: List<String> = emptyList(),
    @Json(name = "microsoftIAPCodes") val microsoftIAPCodeList: List<String> = emptyList(),
    val trialDetail: TrialDetail? = null,
    val defaultMarketingPricePeriod: String? = null,
    val licenceDisplayStyle: LicenceDisplayStyle? = null,
    @Json(name = "iOSIAPCodes") val iOSIAPCodeList: List<String> = emptyList(),
)
