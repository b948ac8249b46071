// Stand-in for the device's DRM (Widevine offline licences through MediaDrm), which a JVM doesn't have: it
// hands out a key set id and a licence duration for an asset, as the download SDK's licence helper would.
package com.telrorix.shield.downloads

import java.util.UUID

/** Where the download engine gets an asset's offline licence: its key set id and how long it lasts (seconds). */
fun interface OfflineLicenseSource {
    @Throws(Exception::class)
    fun downloadLicense(assetId: String, licenseUrl: String?, token: String?): Pair<ByteArray, Long>
}

object WidevineStandIn : OfflineLicenseSource {
    /** Licences of this stand-in last 30 days. */
    const val DURATION_SECONDS = 30L * 24 * 60 * 60

    override fun downloadLicense(assetId: String, licenseUrl: String?, token: String?): Pair<ByteArray, Long> =
        "ksid:$assetId:${UUID.randomUUID()}".toByteArray() to DURATION_SECONDS
}
