/*
 * Collects many unrelated interface implementations in one class, and type changes behaviour only
 * in createCollection. Instance methods cover NTP offset loading, Realm storage of Video records,
 * media data sources and codec queries, tab-indicator placement, and permission and cipher
 * lookups; several interface methods do nothing or throw. The Realm methods are synchronized on
 * the instance, and each opens its own default Realm and closes it. The companion holds static
 * helpers for retry configs, paths, Video queries, GraphQL bodies, tab bounds and back-stack
 * entries.
 */
package app.util

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.animation.Interpolation
import app.billing.RealmSaveTask
import app.callback.CallbackAdapter
import app.clock.ClockHolder
import app.collection.CollectionFactory
import work.BoundedCounter
import app.display.DisplayUtils
import app.download.RealmObjectInserter
import app.model.Component
import app.model.CustomScalarAdapters
import app.holder.Shutdownable
import app.io.Buffer
import app.io.FilePath
import app.io.path.PathParser
import json.writer.JsonWriter
import json.writer2.ForwardingWriter
import app.model.Video
import app.modelview.ModelRenderer
import app.navigation.NavBackStackEntry
import app.navigation.NavDestination
import app.navigation.NavEventListener
import app.ntp.NtpTimeSource
import app.permission.PermissionChecker
import app.permission.PermissionListener
import app.profileinstaller.NoOpProfileCallbacks
import app.record.RecordHandler
import app.render.Output
import app.render.RendererFactory
import app.render.RendererListener
import app.service.ServiceProvider
import app.settings.RetryConfig
import app.settings.RetryOptions
import app.settings.RetryPolicyProvider
import app.source.CollectionSource
import app.tabs.MeasurableTabView
import app.telemetry.cache.CachedEventsProcessor
import app.timesync.TimeSyncHandler
import com.airbnb.epoxy.zzae
import com.airbnb.epoxy.zzy
import com.airbnb.epoxy.zzz
import com.google.android.gms.internal.play_billing.zzci
import com.google.android.material.tabs.TabLayout
import io.realm.Realm
import io.realm.RealmResults
import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListMap
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import org.json.JSONObject

class AppHelper(val type: Int) : Shutdownable, TimeSyncHandler, RendererFactory,
    RetryPolicyProvider, CollectionFactory, CollectionSource, zzz, ServiceProvider,
    ClockHolder, PermissionListener, RecordHandler, ModelRenderer {

    /**
     * This constructor fixes type at 4, so createCollection on such an instance yields a
     * LinkedHashSet.
     */
    constructor(context: Context) : this(4) {
        val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager?
    }

    override fun apply(o: Any): Any = (o as zzci).zzb()

    override fun shutdown() {}

    // Loads the NTP offset once; later calls return early.
    @Throws(IOException::class)
    override fun load() {
        // loaderLock lets only one caller load at a time. valueLock guards the shared fields and
        // is not held during loadNtpTimeOffsetMs, so code that locks valueLock is not blocked by
        // the load.
        synchronized(NtpTimeSource.loaderLock) {
            val valueLock = NtpTimeSource.valueLock
            synchronized(valueLock) {
                // A caller that waited on loaderLock sees the flag set by the first caller and
                // skips a second load.
                if (NtpTimeSource.isInitialized) {
                    return
                }
            }
            // If this throws IOException, isInitialized stays false and the next call tries again.
            val offset = NtpTimeSource.loadNtpTimeOffsetMs()
            synchronized(valueLock) {
                // The offset and the flag are set together under valueLock, so the flag is never
                // seen set without its offset.
                NtpTimeSource.elapsedRealtimeOffsetMs = offset
                NtpTimeSource.isInitialized = true
            }
        }
    }

    @get:Synchronized
    val allItems: ArrayList<Video>
        get() {
            // copyFromRealm returns detached copies, so the Videos stay readable after
            // realm.close() below. Each call builds a new list, which is empty if no Video is
            // stored.
            val items = ArrayList<Video>()
            val realm = Realm.getDefaultInstance()
            val realmResults: RealmResults<Video> =
                realm.where(Video::class.java).findAll()
            val iterator = realmResults.iterator()
            while (iterator.hasNext()) {
                items.add(realm.copyFromRealm(iterator.next()))
            }
            realm.close()
            return items
        }

    @Synchronized
    fun deleteById(id: String?) {
        // use closes the Realm even if the transaction throws. The matching rows go to
        // CallbackAdapter, which runs as the transaction body.
        Realm.getDefaultInstance().use { realm ->
            val realmResults: RealmResults<Video> = findById(realm, id)
            realm.executeTransaction(CallbackAdapter(15, realmResults))
        }
    }

    @Synchronized
    fun updateTimestamps(id: String?, currentTime: Long?, duration: Long?) {
        // This follows the same pattern as deleteById: one transaction on a default Realm that use
        // closes afterwards.
        Realm.getDefaultInstance().use { it.executeTransaction(CachedEventsProcessor(this, id, currentTime, duration, 6)) }
    }

    @Synchronized
    fun saveValue(id: String?, value: String?) {
        Realm.getDefaultInstance().use { it.executeTransaction(RealmSaveTask(this, id, value, 10)) }
    }

    @Synchronized
    fun saveRecord(
        id: String?, field1: String?, field2: String?, field3: String?,
        field4: String?, field5: String?, field6: String?, field7: String?
    ) {
        Realm.getDefaultInstance().use {
            it.executeTransaction(
                RealmObjectInserter(id, field1, field2, field3, field4, field5, field6, field7)
            )
        }
    }

    override fun setRetrieverDataSource(retriever: MediaMetadataRetriever, o: Any) {
        // Passing startOffset and length limits reading to the asset's region of a file descriptor
        // that may also hold other data; setExtractorDataSource below does the same.
        val afd = o as AssetFileDescriptor
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    fun updateIndicatorForOffset(
        tabLayout: TabLayout,
        startTab: View?,
        endTab: View?,
        offset: Float,
        indicator: Drawable
    ) {
        // Both ends come from getTabViewBounds, so a content-width indicator moves between content
        // rectangles rather than whole tabs. Only left and right change; top and bottom keep the
        // drawable's current values.
        val startBounds = getTabViewBounds(tabLayout, startTab)
        val endBounds = getTabViewBounds(tabLayout, endTab)
        indicator.setBounds(
            Interpolation.lerp(startBounds.left.toInt(), offset, endBounds.left.toInt()),
            indicator.bounds.top,
            Interpolation.lerp(startBounds.right.toInt(), offset, endBounds.right.toInt()),
            indicator.bounds.bottom
        )
    }

    override fun onReset(o: Any) {}

    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    override fun getCodecInfo(i: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(i)

    override fun isSoftwareCodec(s: String, caps: MediaCodecInfo.CodecCapabilities): Boolean = false

    override fun supportsSecurePlayback(s: String, s1: String, caps: MediaCodecInfo.CodecCapabilities): Boolean {
        // Returns true only when the first string is "secure-playback" and the second is
        // "video/avc"; every other pair returns false.
        return "secure-playback" == s && "video/avc" == s1
    }

    override fun isSecure(): Boolean = false

    override fun isEnabled(): Boolean = true

    override fun release() {}

    override fun notSupported() { throw UnsupportedOperationException() }

    override fun zzy(holder: zzy, model: zzae, position: Int) {
        holder.zzs(model.zzv())
    }

    override fun bindListener(listener: RendererListener) {
        throw UnsupportedOperationException()
    }

    override fun createRenderer(i: Int, flags: Int): Output = throw UnsupportedOperationException()

    override fun checkPermission(context: Context, permission: String): Int =
        PermissionChecker.check(context, permission)

    override fun checkPermissionFlag(context: Context, permission: String, flags: Boolean): Int =
        PermissionChecker.checkFlag(context, permission, flags)

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCipher(s: String, provider: Provider?): Cipher =
        if (provider == null) Cipher.getInstance(s) else Cipher.getInstance(s, provider)

    @Throws(IOException::class)
    override fun setExtractorDataSource(extractor: MediaExtractor, o: Any) {
        val afd = o as AssetFileDescriptor
        extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    /**
     * Type 2 gives a sorted, concurrent ConcurrentSkipListMap. Every other type, including 4 from
     * the context constructor, gives an insertion-ordered LinkedHashSet. Callers must cast the
     * result.
     */
    override fun createCollection(): Any = when (type) {
        2 -> ConcurrentSkipListMap<Any, Any>()
        else -> LinkedHashSet<Any>()
    }

    /**
     * The JSONObject is not read, and each call returns a fresh default config.
     */
    override fun parseConfig(
        callbacks: NoOpProfileCallbacks,
        `object`: JSONObject
    ): RetryConfig = createDefaultConfig(callbacks)

    companion object {
        @JvmStatic
        fun createDefaultConfig(callbacks: NoOpProfileCallbacks): RetryConfig {
            val options = BoundedCounter(8)
            val retryLimit = RetryOptions(true, false)
            val startTime = System.currentTimeMillis()
            // The expiry is one hour from now: 60 * 60 * 1000 = 3,600,000 ms added to the current
            // wall-clock time.
            val expiryTime = startTime + (60 * 60 * 1000)
            return RetryConfig(expiryTime, options, retryLimit, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun String.toFilePath(flag: Boolean): FilePath {
            // The string is written as UTF-8 into a new Buffer, PathParser reads it from there,
            // and flag is passed through unchanged.
            val buffer = Buffer()
            buffer.writeUtf8(this)
            return PathParser.parse(buffer, flag)
        }

        @JvmStatic
        fun File.toFilePath(): FilePath {
            return toString().toFilePath(false)
        }

        @JvmStatic
        fun findById(
            existingQuery: Realm,
            actionDescription: String?
        ): RealmResults<Video> {
            // The query runs at once, and its results stay tied to the given Realm, so they are
            // usable only while that Realm is open.
            val query = existingQuery.where(Video::class.java)
                .equalTo("id", actionDescription)
            return query.findAll()
        }

        @JvmStatic
        fun writeGraphQlBody(
            sink: JsonWriter,
            operation: Component,
            scalarAdapters: CustomScalarAdapters,
            includePersistedQuery: Boolean,
            queryString: String?
        ): LinkedHashMap<String, Any> {
            // Writes one JSON object in this order: operationName, then variables, then query only
            // when queryString is non-null, then extensions.persistedQuery with version 1 and a
            // sha256Hash taken from operation.label() only when includePersistedQuery is set. With
            // neither option, the body holds just the name and the variables.
            with(sink) {
                beginObject()
                name("operationName")
                writeString(operation.name())
                name("variables")
                // Variables are written through a ForwardingWriter around the sink. Its variables
                // map, read after endObject, is what this function returns.
                val variablesWriter = ForwardingWriter(this)
                variablesWriter.beginObject()
                operation.render(variablesWriter, scalarAdapters)
                variablesWriter.endObject()
                val variables = variablesWriter.variables
                if (queryString != null) {
                    name("query")
                    writeString(queryString)
                }
                if (includePersistedQuery) {
                    name("extensions")
                    beginObject()
                    name("persistedQuery")
                    beginObject()
                    name("version").writeInt(1)
                    name("sha256Hash").writeString(operation.label())
                    endObject()
                    endObject()
                }
                endObject()
                return variables
            }
        }

        @JvmStatic
        fun getTabViewBounds(tabLayout: TabLayout, view: View?): RectF {
            if (view == null) return RectF()
            // Full-width indicators, and views that cannot report their content size, use the
            // tab's whole rectangle in its parent's coordinates.
            if (tabLayout.isTabIndicatorFullWidth || view !is MeasurableTabView) {
                return RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
            }
            val tab = view
            var contentWidth = tab.getContentWidth()
            var contentHeight = tab.getContentHeight()
            val minWidth = DisplayUtils.dpToPx(tab.context, 24).toInt()
            // Content narrower than 24 dp is widened to 24 dp. For example, if dpToPx gives 72 and
            // the content is 40 px, the width becomes 72; a tab from 100 to 300 has centerX 200,
            // so left is 164 and right is 236.
            if (contentWidth < minWidth) contentWidth = minWidth
            val centerX = (tab.left + tab.right) / 2
            val centerY = (tab.top + tab.bottom) / 2
            // Integer halving drops a pixel on odd sizes: a width of 41 gives halfWidth 20 and a
            // 40-px rectangle.
            val halfWidth = contentWidth / 2
            val halfHeight = contentHeight / 2
            return RectF(
                (centerX - halfWidth).toFloat(),
                (centerY - halfHeight).toFloat(),
                (centerX + halfWidth).toFloat(),
                (centerY + centerX / 2).toFloat()
            )
        }

        @JvmStatic
        fun createNavBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostState: Lifecycle.State,
            viewModelStoreProvider: NavEventListener?
        ): NavBackStackEntry {
            // Each entry gets a fresh random UUID string as its ID, so calls with the same
            // destination and arguments still make distinct entries. The last argument is always
            // null.
            return NavBackStackEntry(
                context, destination, arguments, hostState, viewModelStoreProvider, UUID.randomUUID().toString(), null
            )
        }
    }
}
