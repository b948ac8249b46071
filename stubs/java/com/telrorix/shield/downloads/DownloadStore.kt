// Replacement for the download SDK's record store (com.telrorix.shield.downloads keeps its records in
// Realm, which can't load on a plain JVM and has no Robolectric support): the same records in SQLite
// (android.database), with the members the app's store role has (saveRecord, saveValue, updateTimestamps,
// allItems, deleteById) and the DAO the repository reads.
package com.telrorix.shield.downloads

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.download.DownloadDao
import app.download.entity.DownloadedVideo
import com.zenvevio.data.VideoDownloadState
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** One stored download. [licence] is the offline licence's key set id (Base64), [licenceExpiry] epoch seconds. */
data class DownloadRecord(
    val id: String,
    val title: String?,
    val language: String?,
    val format: String?,
    val kind: String?,
    val sourceUrl: String?,
    val filePath: String?,
    val status: String,
    val progress: Double,
    val sizeBytes: Long?,
    val extra: String?,
    val licence: String?,
    val licenceExpiry: Long?,
    val licenceDuration: Long?,
    val downloadId: String?,
    val subtitles: Map<String, String>,
) {
    /**
     * The record as the app reads a downloaded video: [extra] is the video's JSON as stored when the
     * download started, with its download state, offline licence, local stream and local subtitles set.
     */
    fun toDownloadedVideo(): DownloadedVideo {
        val video = try {
            JSONObject(extra ?: "{}")
        } catch (e: Exception) {
            JSONObject()
        }
        video.put("downloadState", status)
        licence?.let { video.put("offlineLicence", it) }
        if (status == DownloadStore.DOWNLOADED && filePath != null) video.put("playbackUrl", filePath)
        if (subtitles.isNotEmpty()) {
            video.put("subtitles", JSONArray(subtitles.map { (lang, path) ->
                JSONObject().put("format", path.substringAfterLast('.', "")).put("lang", lang).put("url", path)
            }))
        }
        val startDate = video.optLong("startDate", 0L).takeIf { video.has("startDate") && it > 0 }
        return DownloadedVideo(
            id = id,
            title = title ?: video.optString("title"),
            extra = video.toString(),
            localPath = filePath,
            publishedAt = startDate?.let { iso(it) },
            durationSeconds = if (video.has("durationTime") && !video.isNull("durationTime")) video.optInt("durationTime") else null,
            watchProgress = video.optInt("watchProgress", 0),
            subtitleMap = subtitles.takeIf { it.isNotEmpty() },
            downloadState = VideoDownloadState.values().firstOrNull { it.name == status } ?: VideoDownloadState.NOT_DOWNLOADED,
            progress = (progress * 100).toInt(),
        )
    }

    private fun iso(millis: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
}

class DownloadStore(context: Context) : SQLiteOpenHelper(context, "offline_downloads.db", null, 1), DownloadDao {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE downloads (id TEXT PRIMARY KEY, title TEXT, language TEXT, format TEXT, kind TEXT, " +
                "source_url TEXT, file_path TEXT, status TEXT NOT NULL, progress REAL NOT NULL DEFAULT 0, " +
                "size_bytes INTEGER, extra TEXT, licence TEXT, licence_expiry INTEGER, licence_duration INTEGER, " +
                "download_id TEXT, subtitles TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** Writes a new record for [id] (replacing an old one): progress 0, no size yet. */
    @Synchronized
    fun saveRecord(id: String, title: String?, language: String?, format: String?, kind: String?,
                   sourceUrl: String?, filePath: String?, status: String) {
        val values = ContentValues().apply {
            put("id", id); put("title", title); put("language", language); put("format", format); put("kind", kind)
            put("source_url", sourceUrl); put("file_path", filePath); put("status", status); put("progress", 0.0)
            putNull("size_bytes")
        }
        writableDatabase.insertWithOnConflict("downloads", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Stores the offline licence (key set id, Base64) of [id]. */
    @Synchronized
    fun saveValue(id: String, value: String?) = update(id, ContentValues().apply { put("licence", value) })

    /** Stores when the licence of [id] runs out: [currentTime] plus [duration], in seconds. */
    @Synchronized
    fun updateTimestamps(id: String, currentTime: Long?, duration: Long?) = update(id, ContentValues().apply {
        put("licence_expiry", if (currentTime != null && duration != null) currentTime + duration else null)
        put("licence_duration", duration)
    })

    @Synchronized
    fun updateLicense(id: String, expiry: Long, duration: Long?) = update(id, ContentValues().apply {
        put("licence_expiry", expiry); put("licence_duration", duration)
    })

    @Synchronized
    fun updateProgress(id: String, progress: Double, status: String, sizeBytes: Long? = null) =
        update(id, ContentValues().apply {
            put("progress", progress); put("status", status)
            if (sizeBytes != null) put("size_bytes", sizeBytes)
        })

    @Synchronized
    fun saveDetails(id: String, extra: String?, downloadId: String?, filePath: String?, subtitles: Map<String, String>) =
        update(id, ContentValues().apply {
            put("extra", extra); put("download_id", downloadId); put("file_path", filePath)
            put("subtitles", JSONObject(subtitles as Map<*, *>).toString())
        })

    private fun update(id: String, values: ContentValues): Boolean =
        writableDatabase.update("downloads", values, "id = ?", arrayOf(id)) > 0

    @get:Synchronized
    val allItems: List<DownloadRecord>
        get() = query(null, null)

    @Synchronized
    fun findById(id: String?): DownloadRecord? = if (id == null) null else query("id = ?", arrayOf(id)).firstOrNull()

    @Synchronized
    fun deleteById(id: String?): Boolean =
        id != null && writableDatabase.delete("downloads", "id = ?", arrayOf(id)) > 0

    override fun getAllDownloads(): List<DownloadedVideo> = allItems.map { it.toDownloadedVideo() }

    private fun query(selection: String?, args: Array<String>?): List<DownloadRecord> {
        val out = ArrayList<DownloadRecord>()
        readableDatabase.query("downloads", null, selection, args, null, null, "rowid").use { c ->
            while (c.moveToNext()) out.add(read(c))
        }
        return out
    }

    private fun read(c: Cursor): DownloadRecord {
        fun s(name: String): String? = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getString(it) }
        fun l(name: String): Long? = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getLong(it) }
        val subtitles = LinkedHashMap<String, String>()
        s("subtitles")?.let { text -> JSONObject(text).let { o -> o.keys().forEach { subtitles[it] = o.getString(it) } } }
        return DownloadRecord(
            id = s("id")!!, title = s("title"), language = s("language"), format = s("format"), kind = s("kind"),
            sourceUrl = s("source_url"), filePath = s("file_path"), status = s("status")!!,
            progress = c.getDouble(c.getColumnIndexOrThrow("progress")), sizeBytes = l("size_bytes"),
            extra = s("extra"), licence = s("licence"), licenceExpiry = l("licence_expiry"),
            licenceDuration = l("licence_duration"), downloadId = s("download_id"), subtitles = subtitles,
        )
    }

    companion object {
        // The states a record goes through, named as the app's VideoDownloadState names them.
        const val DOWNLOADING = "DOWNLOADING"
        const val DOWNLOADED = "DOWNLOADED"
        const val PAUSED = "PAUSED"
        const val ERROR = "ERROR"
    }
}
