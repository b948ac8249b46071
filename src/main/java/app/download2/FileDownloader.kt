/*
 * Holds either a download cache or a diff result, depending on which constructor runs. The URL
 * constructor sets mode 1, creates a SizeLimitedCache and hands itself and the URL to a
 * TaskRunnable on AsyncTask's executor; close and finalize release that cache. The diff
 * constructor sets mode 0 and fills two caller-owned IntArrays that pair each old list position
 * with a new one and back, first from matched segments, then by searching the gaps for moved
 * items. readIndex reloads entryCount, chunkSize, offsets and sizes from a file header, and the
 * companion downloads a URL to a file and takes matching moves from a queue.
 */
package app.download2

import android.os.AsyncTask
import caching.SizeLimitedCache
import com.airbnb.epoxy.EpoxyModel
import disposal.Releasable
import fragments.ViewBindingFragment
import http.HttpClient
import http.HttpResponse
import logging.ClockState
import motion.RetrofitBuilder
import streams.BufferedOutput
import streams.InputSource
import streams.Streams
import tasks.TaskRunnable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays

class FileDownloader : Releasable {

    /**
     * A SizeLimitedCache in mode 1 and the ViewBindingFragment in mode 0; close always casts it to
     * SizeLimitedCache.
     */
    @JvmField
    val cache: Any
    /**
     * 1 for the URL constructor, 0 (MODE_NONE) for the diff constructor; finalize closes only in
     * mode 1.
     */
    @JvmField
    val mode: Int
    @JvmField
    var ready: Boolean = false
    /**
     * The old-position flag array in mode 0, replaced by an ArrayList<Int> of offsets when
     * readIndex runs.
     */
    @JvmField
    var offsets: Any? = null
    /**
     * The new-position flag array in mode 0, replaced by an ArrayList<Int> of sizes when readIndex
     * runs.
     */
    @JvmField
    var sizes: Any? = null
    /**
     * Old list size in mode 0, or the header count that readIndex reads.
     */
    @JvmField
    var entryCount: Int = 0
    /**
     * New list size in mode 0, or the header value that readIndex reads.
     */
    @JvmField
    var chunkSize: Int = 0
    /**
     * Holds the segment list in mode 0; close deletes it only when it is a File.
     */
    @JvmField
    var cacheFile: Any? = null

    constructor(url: String) {
        mode = 1
        ready = false
        cache = SizeLimitedCache(10485760, 1)
        // AsyncTask.execute runs on the shared serial executor, so the constructor returns before
        // the task finishes.
        AsyncTask.execute(TaskRunnable(this, 6, url))
    }

    /**
     * Both arrays are zeroed first because a zero entry marks a position with no match yet, which
     * the move search below depends on; they must be at least as long as the old and new lists.
     */
    constructor(diffUtil: ViewBindingFragment, filterCache: ArrayList<DiffSegment>, filterPage: IntArray, statusBandwidth: IntArray) {
        mode = 0
        cacheFile = filterCache
        offsets = filterPage
        sizes = statusBandwidth
        Arrays.fill(filterPage, 0)
        Arrays.fill(statusBandwidth, 0)
        cache = diffUtil
        entryCount = (diffUtil.oldItems as List<*>).size
        chunkSize = (diffUtil.newItems as List<*>).size
        ready = true

        val first = if (filterCache.isEmpty()) null else filterCache[0]
        // Guarantees a segment starting at (0, 0) so the gap scan starts at position 0; an empty
        // list or a first segment starting elsewhere gets a zero-size segment inserted.
        if (first == null || first.oldStart != 0 || first.newStart != 0) {
            filterCache.add(0, DiffSegment(0, 0, 0))
        }

        // End sentinel at (old size, new size), so the last gap before it covers the tails of both
        // lists.
        filterCache.add(DiffSegment(entryCount, chunkSize, 0))
        // Each entry holds the position in the other list above the low 4 status bits.
        for (i in filterCache) {
            for (j in 0 until i.size) {
                val l = i.oldStart + j
                val i1 = i.newStart + j
                val oldItem = (diffUtil.oldItems as List<*>)[l] as EpoxyModel<*>
                val newItem = (diffUtil.newItems as List<*>)[i1] as EpoxyModel<*>
                val isEqual = oldItem == newItem
                // 1 for equal models, 2 for matched but unequal. Example: old 2 paired with new 5,
                // equal, gives filterPage[2] = (5 shl 4) or 1 = 81 and statusBandwidth[5] = (2 shl
                // 4) or 1 = 33.
                val status = if (isEqual) 1 else 2
                filterPage[l] = (i1 shl 4) or status
                statusBandwidth[i1] = (l shl 4) or status
            }
        }
        // ready was set true above, so the move search always runs.
        if (ready) {
            // Look for moved items among the positions outside the segments.
            var k = 0
            for (i in filterCache) {
                while (k < i.oldStart) {
                    if (filterPage[k] == 0) {
                        var l = 0
                        search@ for (segment in filterCache) {
                            // l walks the new positions in the gaps between segments; the first
                            // unclaimed one that canMatch accepts is taken.
                            while (l < segment.newStart) {
                                if (statusBandwidth[l] == 0 && diffUtil.canMatch(k, l)) {
                                    val oldItem = (diffUtil.oldItems as List<*>)[k] as EpoxyModel<*>
                                    val newItem = (diffUtil.newItems as List<*>)[l] as EpoxyModel<*>
                                    val isUpdate = oldItem == newItem
                                    // Moved pairs get 8 when equal and 4 otherwise, keeping them
                                    // distinct from in-segment matches (1 or 2).
                                    val updateVal = if (isUpdate) 8 else 4
                                    filterPage[k] = (l shl 4) or updateVal
                                    statusBandwidth[l] = updateVal or (k shl 4)
                                    break@search
                                }
                                l++
                            }
                            // Jumps over the segment's matched span to the start of the next
                            // new-list gap.
                            l = segment.size + segment.newStart
                        }
                    }
                    k++
                }
                k = i.size + i.oldStart
            }
        }
    }

    /**
     * Trims the cache and deletes cacheFile when it is a File that exists; in mode 0 cache is not
     * a SizeLimitedCache, which is why finalize calls this only in mode 1.
     */
    override fun close() {
        (cache as SizeLimitedCache).trimTo(-1)
        val f = cacheFile as File? ?: return
        if (f.exists()) {
            (cacheFile as File).delete()
        }
    }

    fun finalize() {
        if (mode == 1) {
            close()
        }
    }

    /**
     * Reads a little-endian header: entryCount at byte 12, chunkSize at byte 16, then, after 44
     * more bytes, entryCount + 1 offset/size int pairs from byte 64. A short read returns early,
     * leaving the lists partly filled and skipping ClockState.finish().
     */
    @Throws(IOException::class)
    fun readIndex(file: File) {
        val bytes = ByteArray(4)
        FileInputStream(file).use { stream ->
            stream.skip(12L)
            if (stream.read(bytes) != 4) return
            entryCount = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt()
            if (stream.read(bytes) != 4) return
            chunkSize = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt()
            if (chunkSize == 0) {
                chunkSize = 1000
            }
            stream.skip(44L)
            // j counts ints and the loop steps by 2, so entryCount 3 gives j = 8 and four pairs at
            // i = 0, 2, 4, 6.
            val j = (entryCount + 1) * 2
            offsets = ArrayList<Int>()
            sizes = ArrayList<Int>()
            for (i in 0 until j step 2) {
                if (stream.read(bytes) != 4) return
                val offsetBuffer = ByteBuffer.wrap(bytes)
                offsetBuffer.order(ByteOrder.LITTLE_ENDIAN)
                (offsets as ArrayList<Int>).add(offsetBuffer.getInt())
                if (stream.read(bytes) != 4) return
                val sizeBuffer = ByteBuffer.wrap(bytes)
                sizeBuffer.order(ByteOrder.LITTLE_ENDIAN)
                (sizes as ArrayList<Int>).add(sizeBuffer.getInt())
            }
            ClockState.finish()
        }
    }

    companion object {
        const val MODE_NONE: Int = 0

        @JvmStatic
        @Throws(IOException::class)
        fun downloadTo(outputFile: File, url: String) {
            val request = RetrofitBuilder(12).apply {
                url(url)
                addHeader("Content-Type", "application/json")
            }.build()
            val client = HttpClient()
            var response: HttpResponse? = null
            var source: InputSource? = null
            var sink: BufferedOutput? = null
            try {
                response = client.newCall(request).execute()
                source = response.body!!.source()
                sink = Streams.buffer(Streams.sink(outputFile))
                while (source.read(sink.buffer, 8192L) != -1L) {
                    sink.emit()
                }
            } catch (exception: NullPointerException) {
                ClockState.error("zzk", "Error during download.", exception)
            } finally {
                // Each resource is null-checked because the try can fail before it is created; the
                // sink is flushed before closing.
                response?.close()
                sink?.flush()
                sink?.close()
                source?.close()
            }
        }

        @JvmStatic
        fun takeMatching(move: ArrayDeque<PendingMove>, id: Int, expectedCount: Boolean): PendingMove? {
            var result: PendingMove? = null
            val iter = move.iterator()
            while (iter.hasNext()) {
                val current = iter.next()
                if (current.index == id && current.forward == expectedCount) {
                    result = current
                    iter.remove()
                    break
                }
            }
            var sign = if (expectedCount) 1 else -1
            while (iter.hasNext()) {
                val later = iter.next()
                later.count -= sign
            }
            return result
        }
    }
}
