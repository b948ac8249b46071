/*
 * Turns raw VideoDetailDto fields into app values and rebuilds a Video from a downloaded record's
 * saved JSON.
 */
@file:JvmName("VideoDetailDtoKt")

package com.zenvevio.endeavor.data.response

import app.ui.util.JsonSupport
import com.zenvevio.data.Subtitle
import com.zenvevio.data.Video
import com.zenvevio.data.WatchStatus
import app.download.entity.DownloadedVideo as RealmVideoDetail
import util.getDuration

fun VideoDetailDto.getAccessLevel(): Boolean {
    // True only for "granted" in any letter case.
    return if (accessLevel.equals("granted", true)) true else false
}

fun RealmVideoDetail.mapToVideo(): Video? {
    // A parse failure yields null, which makes the whole result null.
    val videoFromExtra = try {
        JsonSupport.moshi.adapter(Video::class.java).fromJson(this.extra)
    } catch (e: Exception) {
        null
    }

    // Falls back to the stored subtitle map when the saved video has no subtitles
    val subtitleList= videoFromExtra?.subtitles ?: subtitleMap?.map { (key, value) -> Subtitle(value!!.substringAfterLast(".", ""), key, value) } ?: emptyList()
    // Stored progress, duration and title override the parsed ones. A fallback subtitle's first
    // argument is the text after the value's last dot, so "en.vtt" gives "vtt".
    return videoFromExtra?.copy(
        watchProgress = this.watchProgress,
        duration =this.durationSeconds.getDuration(),
        title = this.title,
        subtitles = subtitleList
    )

}

fun String?.toEnumWatchStatus(): WatchStatus {
    // Matches enum names ignoring case; null or an unknown string gives NOT_AVAILABLE.
    return WatchStatus.values().find { it.name.equals(this, true) } ?: WatchStatus.NOT_AVAILABLE
}

fun VideoDetailDto.videoDescription(): String {
    // Skips blank or "Missing Translation" text, trying description before longDescription.
    if (!description.isNullOrBlank()&& !this.description.equals("Missing Translation", true))
        return description
    if (!longDescription.isNullOrBlank()&& !this.longDescription.equals("Missing Translation", true))
        return longDescription
    return ""
}


fun VideoDetailDto.watchedProgress(): Int {
    // Truncated percent: progress 45 of duration 180 gives 25.
    return watchProgress?.let { (it.toDouble() / (duration ?: 1) * 100).toInt() } ?: 0
}
