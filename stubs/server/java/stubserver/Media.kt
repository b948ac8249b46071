// Part of the replacement server for the app's HTTP backends (which can't be had here): stream
// URLs, HLS playlists and segments, WebVTT subtitles, DASH manifests for downloads, the download
// API (/api/v2/download/...) and the pictures the data set names.
package stubserver

import stubserver.ReplacementServer.Companion.apiError
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

class Media(private val server: ReplacementServer) {
    private val store = server.store
    private val videos = Videos(server)
    private val segmentSeconds = 6

    fun register(r: Router) {
        r.add("GET", "/api/v2/stream/vod/{}") { req, p -> playbackUrl(req, "vod", p[0]) }
        r.add("GET", "/api/v2/stream/event/{}") { req, p -> playbackUrl(req, "event", p[0]) }
        r.add("GET", "/stream/download/{}") { req, p -> downloadInfo(req, p[0]) }
        r.add("GET", "/stream/{}/{}") { req, p -> streamUrl(req, p[0], p[1]) }
        r.add("GET", "/hls/{}/{}/master.m3u8") { _, p -> master(p[0], p[1]) }
        r.add("GET", "/hls/{}/{}/manifest.mpd") { req, p -> dash(req, p[0], p[1]) }
        r.add("GET", "/hls/{}/{}/subs/{}") { _, p -> subtitles(p[0], p[1], p[2]) }
        r.add("GET", "/hls/{}/{}/{}") { _, p -> mediaPlaylist(p[0], p[1], p[2]) }
        r.add("GET", "/hls/{}/{}/{}/{}") { _, p -> segment(p[0], p[1], p[2], p[3]) }
        r.add("GET", "/api/v2/download/vod/{}/{}/{}") { req, p -> requestDownload(req, p[0]) }
        r.add("POST", "/api/v2/download/track/{}") { req, p -> trackDownload(req, p[0]) }
        r.add("GET", "/images/{}") { _, p -> picture(p[0]) }
    }

    /** The class behind a stream path: a VOD or a live class, with its length in seconds. */
    private fun item(kind: String, id: String): Map<String, Any?> = when (kind) {
        "vod" -> videos.vod(id)
        "event" -> videos.event(id)
        else -> throw Fail(apiError(404, "NOT_FOUND", "No stream kind '$kind'"))
    }

    private fun seconds(kind: String, item: Map<String, Any?>): Int =
        if (kind == "vod") item.int("duration") ?: 0 else ((item.long("durationMinutes") ?: 60) * 60).toInt()

    private fun checkAccess(member: Member, kind: String, item: Map<String, Any?>) {
        if (!store.granted(member, item)) throw Fail(apiError(403, "FORBIDDEN", "This class needs a subscription"))
        if (kind == "event" && System.currentTimeMillis() < store.startOf(item)) {
            throw Fail(apiError(409, "NOT_STARTED", "This class has not started yet"))
        }
    }

    private fun playbackUrl(req: Request, kind: String, id: String): Response {
        val member = server.memberOf(req)
        val item = item(kind, id)
        checkAccess(member, kind, item)
        return json(linkedMapOf("videoId" to item.long("id"), "playerUrlCallback" to "{base}/stream/$kind/${item.long("id")}"), req = req)
    }

    private fun streamUrl(req: Request, kind: String, id: String): Response {
        val member = server.memberOf(req)
        val item = item(kind, id)
        checkAccess(member, kind, item)
        val base = "{base}/hls/$kind/${item.long("id")}"
        return json(linkedMapOf(
            "hlsUrl" to "$base/master.m3u8",
            "subtitles" to item["subtitles"].obj().keys.map { lang ->
                linkedMapOf("format" to "vtt", "lang" to lang, "url" to "$base/subs/$lang.vtt")
            },
        ), req = req)
    }

    private fun master(kind: String, id: String): Response {
        item(kind, id)
        return text("""
            #EXTM3U
            #EXT-X-VERSION:3
            #EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS="avc1.42e01e,mp4a.40.2"
            360p.m3u8
            #EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720,CODECS="avc1.4d401f,mp4a.40.2"
            720p.m3u8
        """.trimIndent() + "\n", "application/vnd.apple.mpegurl")
    }

    /** The segment numbers a playlist lists now: all of a class on demand, a sliding window of a live one. */
    private fun segments(kind: String, item: Map<String, Any?>): Pair<IntRange, Boolean> {
        val total = (seconds(kind, item) + segmentSeconds - 1) / segmentSeconds
        if (kind == "vod" || System.currentTimeMillis() >= store.endOf(item)) return 0 until total to true
        val elapsed = ((System.currentTimeMillis() - store.startOf(item)) / 1000 / segmentSeconds).toInt()
        if (elapsed < 0) throw Fail(apiError(404, "NOT_STARTED", "This class has not started yet"))
        return (elapsed - 4).coerceAtLeast(0)..elapsed.coerceAtMost(total - 1) to false
    }

    private fun mediaPlaylist(kind: String, id: String, file: String): Response {
        val variant = file.removeSuffix(".m3u8")
        if (variant == file || variant !in setOf("360p", "720p")) return apiError(404, "NOT_FOUND", "No playlist $file")
        val item = item(kind, id)
        val (range, ended) = segments(kind, item)
        val out = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$segmentSeconds\n")
        out.append("#EXT-X-MEDIA-SEQUENCE:${range.first}\n")
        if (ended) out.append("#EXT-X-PLAYLIST-TYPE:VOD\n")
        val length = seconds(kind, item)
        for (n in range) {
            val duration = minOf(segmentSeconds, length - n * segmentSeconds)
            out.append("#EXTINF:$duration.000,\n$variant/$n.ts\n")
        }
        if (ended) out.append("#EXT-X-ENDLIST\n")
        return text(out.toString(), "application/vnd.apple.mpegurl")
    }

    /** An MPEG transport stream of null packets as long as the segment's share of bytes. */
    private fun segment(kind: String, id: String, variant: String, file: String): Response {
        val n = file.removeSuffix(".ts").toIntOrNull()
        val item = item(kind, id)
        val total = (seconds(kind, item) + segmentSeconds - 1) / segmentSeconds
        if (n == null || n !in 0 until total || variant !in setOf("360p", "720p")) {
            return apiError(404, "NOT_FOUND", "No segment $variant/$file")
        }
        val packets = if (variant == "720p") 64 else 16
        val bytes = ByteArray(188 * packets)
        for (i in 0 until packets) {
            val o = i * 188
            bytes[o] = 0x47; bytes[o + 1] = 0x1F; bytes[o + 2] = 0xFF.toByte(); bytes[o + 3] = 0x10
        }
        return Response(200, bytes, "video/mp2t")
    }

    private fun subtitles(kind: String, id: String, file: String): Response {
        val lang = file.removeSuffix(".vtt")
        val item = item(kind, id)
        val lines = item["subtitles"].obj()[lang].list()
        if (lines.isEmpty()) return apiError(404, "NOT_FOUND", "No '$lang' subtitles for this class")
        val step = seconds(kind, item) / lines.size
        val out = StringBuilder("WEBVTT\n")
        lines.forEachIndexed { i, line ->
            out.append("\n${i + 1}\n${cueTime(i * step)} --> ${cueTime((i + 1) * step - 1)}\n$line\n")
        }
        return text(out.toString(), "text/vtt; charset=utf-8")
    }

    private fun cueTime(seconds: Int) = String.format("%02d:%02d:%02d.000", seconds / 3600, seconds / 60 % 60, seconds % 60)

    private fun dash(req: Request, kind: String, id: String): Response {
        val item = item(kind, id)
        val length = seconds(kind, item)
        val count = (length + segmentSeconds - 1) / segmentSeconds
        val segments = (0 until count).joinToString("\n") { "          <SegmentURL media=\"${req.base}/hls/$kind/$id/360p/$it.ts\"/>" }
        return text("""
            |<?xml version="1.0" encoding="UTF-8"?>
            |<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT${length}S" minBufferTime="PT2S" profiles="urn:mpeg:dash:profile:isoff-main:2011">
            |  <Period>
            |    <AdaptationSet mimeType="video/mp2t" segmentAlignment="true">
            |      <Representation id="360p" bandwidth="800000" width="640" height="360" codecs="avc1.42e01e">
            |        <SegmentList duration="$segmentSeconds" timescale="1">
            |$segments
            |        </SegmentList>
            |      </Representation>
            |    </AdaptationSet>
            |  </Period>
            |</MPD>
            |""".trimMargin(), "application/dash+xml")
    }

    // ------------------------------------------------------------ downloads

    private fun requestDownload(req: Request, assetId: String): Response {
        val member = server.memberOf(req)
        val vod = videos.vod(assetId)
        if (!store.granted(member, vod)) return apiError(403, "FORBIDDEN", "This class needs a subscription")
        val existing = store.downloads.values.firstOrNull {
            it.memberId == member.id && !it.removed && (it.id == req.query["downloadId"] || it.vodId == vod.long("id"))
        }
        val download = existing ?: run {
            val active = store.downloads.values.count { it.memberId == member.id && !it.removed }
            if (active >= DOWNLOAD_LIMIT) {
                return apiError(409, "DOWNLOAD_LIMIT", "You can keep at most $DOWNLOAD_LIMIT classes downloaded")
            }
            Download("dl-" + store.ids.incrementAndGet(), member.id, vod.long("id")!!, req.query["sessionId"])
                .also { store.downloads[it.id] = it }
        }
        return json(linkedMapOf("playerUrlCallback" to "{base}/stream/download/${download.id}", "downloadId" to download.id), req = req)
    }

    private fun ownDownload(req: Request, id: String): Download {
        val member = server.memberOf(req)
        return store.downloads[id]?.takeIf { it.memberId == member.id }
            ?: throw Fail(apiError(404, "NOT_FOUND", "No download of yours has id $id"))
    }

    private fun downloadInfo(req: Request, id: String): Response {
        val download = ownDownload(req, id)
        if (download.removed) return apiError(410, "GONE", "This download was removed")
        val vod = store.vods[download.vodId]!!
        val base = "{base}/hls/vod/${download.vodId}"
        return json(mapOf("dash" to linkedMapOf(
            "url" to "$base/manifest.mpd",
            "subtitles" to vod["subtitles"].obj().keys.map { lang ->
                linkedMapOf("format" to "vtt", "language" to lang, "url" to "$base/subs/$lang.vtt")
            },
        )), req = req)
    }

    private fun trackDownload(req: Request, id: String): Response {
        val download = ownDownload(req, id)
        val action = req.json().str("action") ?: return apiError(400, "BAD_REQUEST", "'action' is required")
        download.actions += action
        if (listOf("DELETE", "REMOVE", "CANCEL").any { action.contains(it, ignoreCase = true) }) download.removed = true
        return noContent()
    }

    // ------------------------------------------------------------ pictures

    private fun picture(file: String): Response {
        if (!file.endsWith(".png")) return apiError(404, "NOT_FOUND", "No picture $file")
        val name = file.removeSuffix(".png")
        val (width, height) = when {
            name.endsWith("-poster") -> 360 to 540
            name.endsWith("-cover") -> 1280 to 720
            else -> 480 to 270
        }
        val hue = (name.substringBefore('-').hashCode() and 0xFFFF) / 65535f
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color.getHSBColor(hue, 0.45f, 0.85f)
        graphics.fillRect(0, 0, width, height)
        graphics.color = Color.getHSBColor(hue, 0.55f, 0.65f)
        graphics.fillOval(width / 3, height / 4, width / 3, height / 2)
        graphics.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return Response(200, out.toByteArray(), "image/png")
    }

    companion object {
        const val DOWNLOAD_LIMIT = 3
    }
}
