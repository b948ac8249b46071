package app.media.okhttp

import F3.zzao

import I4.zzm
import I4.zzy

import K4.zzah

import fc.zzae
import fc.zzak
import fc.zzan
import fc.zzg
import fc.zzh
import fc.zzv
import fc.zzw

import android.net.Uri

import com.google.android.exoplayer2.upstream.DataSourceException
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidContentTypeException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.google.android.gms.internal.measurement.zzdg

import jc.zzi

import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.util.HashMap
import java.util.concurrent.ExecutionException

import kotlin.math.min

/**
 * An HTTP data source that makes its requests through a [zzh] call factory.
 *
 * Note: HTTP request headers are taken from (in order of decreasing priority) the `dataSpec`,
 * [requestProperties] and the default request properties used to construct the instance.
 */
class OkHttpDataSource : I4.zze {

    val callFactory: zzh
    val userAgent: String?
    val cacheControl: zzg? = null
    val defaultRequestProperties: zzdg?
    val requestProperties: zzdg
    val contentTypePredicate: k6.zzg<String>? = null
    var response: zzak? = null
    var inputStream: InputStream? = null
    var opened: Boolean = false
    var bytesToRead: Long = 0
    var bytesRead: Long = 0

    /**
     * @param callFactory      A call factory for creating [zzi] instances.
     * @param userAgent       An optional User-Agent string.
     * @param defaultRequestProperties An optional [zzdg] containing default parameters to apply to all requests.
     */
    constructor(callFactory: zzh, userAgent: String?, defaultRequestProperties: zzdg?) : super(true) {
        this.callFactory = callFactory
        this.userAgent = userAgent
        this.defaultRequestProperties = defaultRequestProperties
        this.requestProperties = zzdg(16)
    }

    /**
     * Opens the connection for [dataSpec] and returns the number of bytes to read, or -1 if unknown.
     */
    @Throws(HttpDataSourceException::class)
    override fun zzn(dataSpec: zzm?): Long {
        // Reset per open so that limits from an earlier open never cap this transfer.
        bytesRead = 0
        bytesToRead = 0
        // Start transfer initialization, since a connection is about to be made.
        zzc()
        // dataSpec must not be null; the !! throws before any request is built.
        val position = dataSpec!!.zzf
        val urlString = dataSpec.zza.toString()
        var url: zzw? = null
        try {
            val urlBuilder = zzv()
            urlBuilder.zzf(null, urlString)
            url = urlBuilder.zzb()
        } catch (e: IllegalArgumentException) {
            // An unparsable URL leaves url null and is reported below.
        }
        // A URL that fails to parse is reported with code 1004.
        if (url == null) {
            throw HttpDataSourceException(
                "Malformed URL",
                1004
            )
        }
        val builder = A.zzad(12)
        builder.zzb_2 = url
        if (cacheControl != null) {
            builder.zzan(cacheControl)
        }
        // Later putAll calls overwrite equal keys. Defaults lose to requestProperties, and both
        // lose to the dataSpec headers.
        val headers = HashMap<String, String>()
        if (defaultRequestProperties != null) {
            headers.putAll(defaultRequestProperties.zzas())
        }
        headers.putAll(requestProperties.zzas())
        headers.putAll(dataSpec.zze)
        val headers2 = dataSpec.zza()
        if (headers2 != null) {
            headers.putAll(headers2)
        }
        for ((key, value) in headers) {
            builder.zzbr(key, value)
        }
        // A Range header is sent only when zzy.zza returns one for this position and length.
        val rangeHeader = zzy.zza(position, dataSpec.zzg)
        if (rangeHeader != null) {
            builder.zzag("Range", rangeHeader)
        }
        if (userAgent != null) {
            builder.zzag("User-Agent", userAgent)
        }
        // Unless bit 1 of the flags is set, ask for an unencoded body so that byte counts and
        // offsets match the transferred bytes.
        if ((dataSpec.zzi and 1) != 1) {
            builder.zzag("Accept-Encoding", "identity")
        }
        val requestBody: fc.zzah?
        val httpMethod = dataSpec.zzc
        val postBody = dataSpec.zzd
        if (postBody != null) {
            val length = postBody.size
            gc.zza.zzc(postBody.size.toLong(), 0L, length.toLong())
            requestBody = fc.zzah(postBody, null, length, 0)
        } else if (httpMethod == 2) {
            // Method 2 is sent with an empty body when none is given.
            val emptyBody = zzah.zze_2
            val length = emptyBody.size
            gc.zza.zzc(emptyBody.size.toLong(), 0L, length.toLong())
            requestBody = fc.zzah(emptyBody, null, length, 0)
        } else {
            requestBody = null
        }
        builder.zzby(zzm.zzc(httpMethod), requestBody)
        val request = builder.zzam()
        // callFactory must be a zzae; any other zzh fails here with ClassCastException.
        val call = (callFactory as zzae).zzb(request)
        val response: zzak
        val responseBody: zzan
        try {
            response = execute(call)
            this.response = response
            // The response must carry a body; a null body throws here.
            responseBody = response.zzag!!
            inputStream = responseBody.zzh().zzbu()
        } catch (e: IOException) {
            // Failures while executing or opening the body stream map to code 1.
            throw HttpDataSourceException.zzb(1, e)
        }
        val responseCode: Int = response.zzad
        // Check for a valid response code.
        if (!response.zzh()) {
            val responseHeaders = response.zzaf
            // A 416 whose Content-Range value equals the requested position counts as a successful
            // open. It returns the requested length, or 0 when that length is -1.
            if (responseCode == 416 && position == zzy.zzb(responseHeaders.zzi("Content-Range"))) {
                opened = true;
                zze(dataSpec);
                return if (dataSpec.zzg != -1L) dataSpec.zzg else 0;
            }
            try {
                // Drain the error body before closing; failures here are ignored.
                zzah.zzax(inputStream!!);
            } catch (e: IOException) {
                // The error body is only drained; failures here are ignored.
            }
            val headersMap = responseHeaders.zzp();
            closeConnection()
            // A 416 that reaches this point gets a cause with code 2008.
            val cause: DataSourceException? =
                if (responseCode == 416) DataSourceException(2008) else null
            throw InvalidResponseCodeException(
                responseCode, cause, headersMap
            );
        }
        // Check for a valid content type.
        val mediaType = responseBody.zze()
        // A missing media type is tested against the predicate as an empty string.
        val contentType: String = if (mediaType != null) mediaType.zza else ""
        if (contentTypePredicate != null && !contentTypePredicate.apply(contentType)) {
            closeConnection()
            throw InvalidContentTypeException(contentType)
        }
        // If we requested a range starting from a non-zero position and received a 200 rather than a
        // 206, then the server does not support partial requests.
        val bytesToSkip: Long =
            if (responseCode == 200 && position != 0L) position else 0L

        if (dataSpec.zzg != -1L) {
            bytesToRead = dataSpec.zzg
        } else {
            val contentLength = responseBody.zza()
            // If the content length is 5000 and 1000 bytes are skipped, bytesToRead is 4000. An
            // unknown length of -1 stays -1.
            bytesToRead = if (contentLength != -1L) contentLength - bytesToSkip else -1L
        }
        opened = true;
        zze(dataSpec);
        try {
            // A failed skip closes the connection before rethrowing.
            skipInternal(bytesToSkip);
        } catch (e: HttpDataSourceException) {
            closeConnection();
            throw e;
        }
        return bytesToRead;
    }

    /**
     * Reads up to [length] bytes into [buffer]; returns -1 at the end of the input.
     */
    @Throws(HttpDataSourceException::class)
    override fun zzab(buffer: ByteArray?, offset: Int, length: Int): Int {
        // A zero-length read returns 0 without touching the stream.
        if (length == 0) {
            return 0;
        }
        var length = length;
        try {
            // bytesToRead of -1 means unknown length: reads run until the stream returns -1.
            if (bytesToRead != -1L) {
                val bytesRemaining: Long = bytesToRead - bytesRead;
                if (bytesRemaining == 0L) {
                    return -1;
                }
                // Clamp to what remains. With bytesToRead 100, bytesRead 90 and length 4096, at
                // most 10 bytes are read.
                length = min(length.toLong(), bytesRemaining).toInt();
            }
            val read: Int = inputStream!!.read(buffer, offset, length);
            if (read == -1) {
                return -1;
            }
            bytesRead += read.toLong();
            // Only bytes actually read are counted and reported.
            zza(read);
            return read;
        } catch (e: IOException) {
            // Read failures map to code 2.
            throw HttpDataSourceException.zzb(2, e);
        }
    }

    @Throws(HttpDataSourceException::class)
    override fun close() {
        // Only the first close after an open runs zzb and closeConnection.
        if (opened) {
            opened = false
            zzb()
            closeConnection()
        }
    }

    /** Returns the URI of the current response, or null. */
    override fun zzs(): Uri? {
        // The URI comes from the request held by the current response.
        return if (response == null) null else Uri.parse(
            response!!.zzb
                .zzb
                .zzj_2
        )
    }

    /** Returns the headers of the current response. */
    override fun zzj(): Map<String, List<String?>> {
        return if (response == null) emptyMap() else response!!.zzaf.zzp()
    }

    fun closeConnection() {
        // inputStream is cleared even when there is no response to close.
        if (response != null) {
            response!!.zzag!!.close()
            response = null
        }
        inputStream = null
    }

    /**
     * Skips to the requested offset.
     *
     * @param bytesToSkip The number of bytes to skip.
     * @throws HttpDataSourceException If an error occurs skipping to the requested offset.
     */
    @Throws(HttpDataSourceException::class)
    fun skipInternal(bytesToSkip: Long) {
        var bytesToSkip = bytesToSkip
        if (bytesToSkip == 0L) {
            return
        }
        val buffer = ByteArray(4096)
        try {
            while (bytesToSkip > 0) {
                // Skip in chunks of at most 4096 bytes.
                val readLength = min(bytesToSkip.toDouble(), buffer.size.toDouble()).toInt()
                val read: Int = inputStream!!.read(buffer, 0, readLength);
                // Interruption is checked after every read. The catch below turns it into code
                // 2000.
                if (Thread.currentThread().isInterrupted()) {
                    throw InterruptedIOException();
                }
                // A stream that ends before the skip completes is code 2008.
                if (read == -1) {
                    throw HttpDataSourceException(2008)
                }
                bytesToSkip -= read.toLong()
                zza(read)
            }
        } catch (e: IOException) {
            // Our own exceptions pass through unchanged; any other IOException becomes code 2000.
            if (e is HttpDataSourceException) {
                throw e
            } else {
                throw HttpDataSourceException(2000)
            }
        }
    }


    companion object {
        init {
            // Runs once, when the companion object is first initialized.
            zzao.zza("goog.exo.okhttp")
        }

        @JvmStatic
        @Throws(IOException::class)
        fun execute(call: zzi): zzak {
            // Blocks the calling thread until the call's callback completes the future.
            val future = o6.zzn<zzak>()
            call.zzd(
                Mb.zza(2, future)
            )
            try {
                return future.get()
            } catch (e: InterruptedException) {
                // On interrupt, cancel the call and report InterruptedIOException.
                call.cancel()
                throw InterruptedIOException()
            } catch (e: ExecutionException) {
                // A failure delivered through the future is rethrown wrapped in IOException.
                throw IOException(e)
            }
        }

    }
}
