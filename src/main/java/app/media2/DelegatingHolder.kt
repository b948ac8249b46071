/*
 * Holds two untyped slots, primary and secondary, and an integer type, and reuses them for many
 * unrelated roles picked by the constructor. The roles are a bitmap memory cache with a weak
 * backup, a fragment lifecycle dispatcher, a media controller wrapper, preference and tag database
 * access, a cross-process file lock, an event record serializer, a lock-free linked queue, and
 * several listener adapters. Each method casts the two slots to the classes its role expects. So a
 * method only works on an instance built by the matching constructor and throws on the cast
 * otherwise. Every constructor sets type, and onComplete reads it to choose its branch.
 */
package app.media2

import actionmodes.ModeCallback
import adapterbase.ValueAdapter
import adapterregistry.AdapterOptions
import adapterregistry.AdapterRegistry
import adapters.AdapterProvider
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.RemoteException
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat.Token
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.zzap
import androidx.fragment.app.zzu
import arraymaps.IndexedArrayMap
import bitmapres.PooledBitmapResource
import cachekeys.MultiClassKey
import castrequests.QueueRequester
import castrequests.RequestData
import castrequests.RequestListener
import castsettings.CastSettings
import checks.Checks
import com.google.android.gms.internal.cast.zzej
import com.google.android.gms.internal.measurement.zzdh
import com.google.android.gms.internal.measurement.zzex
import com.zenvevio.data.Operation
import com.zenvevio.data.PlaylistResult
import com.zenvevio.profile.ProfileFragment
import delegation.DelegateImpl
import delegation.FadeListener
import encoding.ResourceWriter
import encoding.WriteOptions
import eventrecords.EventRecord
import events.Event
import functions.IndexedFunction
import holders.ValueHolder
import insetscallbacks.InsetsCallback
import io.sentry.SentryEnvelopeHeader
import io.sentry.zzcc
import image.cache.CacheKey
import memorycache.CachedValue
import memorycache.EntryLruCache
import memorycache.SizedEntry
import memorycache.StrongCache
import memorycache.WeakCache
import menus.MenuModel
import modes.ModeSession
import names.ClassIdentifier
import padding.Padding
import playlistlinks.PlaylistLinkListener
import pools.BitmapStore
import pools.PendingTasks
import processing.Processor
import profileactions.ProfileActionListener
import profilecallbacks.ProfileCallback
import queuelinks.LinkNode
import queues.ElementQueue
import reflectclasses.ReflectClassFactory
import resourceloaders.ResourceLoader
import resourcing.ResourceRef
import resourcing.RouterParamsBuilder
import roomdb.Database
import roomdb.SqlQuery
import router.Router
import router.RouterParams
import router.TransferProvider
import rpc.RpcClient
import rpc.RpcContinuations
import rpc.RpcExecutors
import runnables.IndexedRunnable
import sources.Source
import storage.LockingStorage
import strings.StringOps
import tasks.CompletionListener
import tasks.PendingTask
import tasks.TaskContinuation
import tasks.TaskSource
import utils.Utils
import valuesource.ValueSource
import app.ui.compat.InsetsListener
import viewsupport.ViewHelper
import viewsupport.ViewInsetsHelper
import viewsupport.WindowInsetsWrapper
import workprefs.InsertAdapter
import workprefs.PreferenceEntry
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Type
import java.net.MalformedURLException
import java.net.URI
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements many callback and storage interfaces at once. On a given instance, only the methods
 * that match the role set up by its constructor can run without a cast failure.
 */
class DelegatingHolder : InsetsListener, RequestListener,
    ResourceWriter,
    TaskContinuation,
    ProfileActionListener, AdapterProvider, CompletionListener, ElementQueue,
    ModeCallback, PlaylistLinkListener, StrongCache {

    /**
     * Set once by each constructor. The only method here that reads it is onComplete, which treats
     * 14 as the pending-task role and any other value as the cast settings role.
     */
    @JvmField
    val type: Int
    /**
     * First slot, and its type depends on the role. Examples are the cache's weak backup, the
     * database, the media controller, the lock's file channel, or the queue's producer reference.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot, paired with primary. Examples are the LRU cache, the insert adapter, the
     * registered-callback map, the file lock, or the queue's consumer reference.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Puts o in primary and backupTarget in secondary. acquireLock builds the lock role this way
     * with the channel first and the lock second, which is the order releaseLock casts them in.
     */
    constructor(o: Any?, type: Int, backupTarget: Any?) {
        this.type = type
        primary = o
        secondary = backupTarget
    }

    /**
     * The argument order is reversed compared with the other generic constructor: o goes to
     * secondary and o1 to primary.
     */
    constructor(o: Any?, o1: Any?, type: Int, z: Boolean) {
        this.type = type
        secondary = o
        primary = o1
    }

    /**
     * Lets getString resolve string names against the package name that owns the given resource
     * id. The context is checked for null before its resources are read.
     */
    constructor(context: Context) {
        type = 19
        Checks.checkNotNull(context)
        val resources = context.resources
        primary = resources
        secondary = resources.getResourcePackageName(2131951756)
    }

    /**
     * Only primary is filled, from the source's value. A null source leaves both slots null.
     */
    constructor(valueSource: ValueSource?) {
        type = 0
        primary = valueSource?.value
    }

    /**
     * The name goes to secondary and the source to primary.
     */
    constructor(name: String?, source: Source?, event: Event?) {
        type = 10
        secondary = name
        primary = source
    }

    /**
     * URI.create rejects bad syntax with its own IllegalArgumentException. A MalformedURLException
     * from toURL, for example for a scheme with no URL handler, is rewrapped as
     * IllegalArgumentException so that callers only see one exception type.
     */
    constructor(url: String?, headers: HashMap<*, *>?) {
        type = 28
        com.bumptech.glide.zzc.zzak(url, "url is required")
        try {
            primary = URI.create(url).toURL()
        } catch (e: MalformedURLException) {
            throw IllegalArgumentException("Failed to compose the Sentry's server URL.", e)
        }
        secondary = headers
    }

    /**
     * Both branches store the database in primary. Type 3 pairs it with insert adapter variant 5
     * and any other type with variant 1, and insertPreference uses that adapter.
     */
    constructor(database: Database, type: Int) {
        this.type = type
        when (type) {
            3 -> {
                primary = database
                secondary = InsertAdapter(database, 5)
            }
            else -> {
                primary = database
                secondary = InsertAdapter(database, 1)
            }
        }
    }

    /**
     * The class loader in primary is what findClass searches. Secondary gets a fresh
     * ResourceLoader.
     */
    constructor(classLoader: ClassLoader?) {
        type = 16
        primary = classLoader
        secondary = ResourceLoader()
    }

    /**
     * The header is checked for null with a message before being stored. The item list may be
     * stored as given, including null.
     */
    constructor(header: SentryEnvelopeHeader?, items: java.util.ArrayList<*>?) {
        type = 29
        com.bumptech.glide.zzc.zzak(header, "SentryEnvelopeHeader is required.")
        primary = header
        secondary = items
    }

    /**
     * Only types 18, 21, 22 and 23 fill the slots. Any other type leaves both null, so only
     * methods that ignore the slots are usable.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            18 -> {
                // Both ordered maps are walked by evaluate in ascending key order.
                primary = TreeMap<Int, com.google.android.gms.internal.measurement.zzo>()
                secondary = TreeMap<Int, com.google.android.gms.internal.measurement.zzo>()
            }
            21 -> {
                // Type 21 backs put, which keys the array map by a triple of classes.
                primary = AtomicReference<Any?>()
                secondary = IndexedArrayMap<Any?, Any?>(0)
            }
            22 -> {
                // Type 22 backs toBytes. The data stream writes into the byte buffer, so both must
                // stay paired.
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
            23 -> {
                // Type 23 is the queue. Primary is the producer end, meaning the last linked node,
                // and secondary is the consumer end, meaning the node whose successor is the next
                // value.
                val reference = AtomicReference<LinkNode>()
                primary = reference
                val reference1 = AtomicReference<LinkNode>()
                secondary = reference1
                // One empty sentinel node starts as both ends, so isEmpty is true and poll returns
                // null until offer links a node after it.
                val node = LinkNode()
                reference1.lazySet(node)
                reference.getAndSet(node)
            }
            else -> {
            }
        }
    }

    /**
     * Wraps one item in a list of size one. The header is built from the id and version with a
     * null third argument.
     */
    constructor(id: io.sentry.protocol.zzs?, sdkVersion: io.sentry.protocol.zzq?, item: zzcc?) {
        type = 29
        primary = SentryEnvelopeHeader(id, sdkVersion, null)
        val list: ArrayList<zzcc?> = ArrayList<zzcc?>(1)
        list.add(item)
        secondary = list
    }

    /**
     * Starts with no lifecycle registrations. The copy-on-write list lets dispatch iterate a
     * stable snapshot while registrations are added or removed.
     */
    constructor(manager: zzap?) {
        type = 12
        primary = CopyOnWriteArrayList<androidx.fragment.app.zzac>()
        secondary = manager
    }

    /**
     * The weak backup receives bitmaps too large for the LRU. This instance is also passed to the
     * LRU cache when the cache is built.
     */
    constructor(maxSize: Int, backupTarget: WeakCache?) {
        type = 26
        primary = backupTarget
        secondary = EntryLruCache(maxSize, this)
    }

    constructor(map: Map<*, *>?) {
        type = 25
        primary = map
        // Secondary holds a memoized function built over this instance, so its results are
        // computed once per input by the locking storage.
        secondary = LockingStorage("Java nullability annotation states").memoizedFunction(IndexedFunction(29, this))
    }

    /**
     * Secondary tracks registered callbacks for registerCallback and unregisterCallback. On API 29
     * and up the controller is built with one implementation and below that with another, both
     * from the session's inner token.
     */
    constructor(context: Context, session: android.support.v4.media.session.zzx?) {
        type = 11
        secondary = ConcurrentHashMap<androidx.mediarouter.app.zzp, Boolean>()
        if (session == null) {
            throw IllegalArgumentException("session must not be null")
        }
        val mediaSession = (session.zza_2 as android.support.v4.media.session.zzs).zzb
        primary = if (Build.VERSION.SDK_INT >= 29) {
            android.support.v4.media.session.zzh(context, mediaSession)
        } else {
            android.support.v4.media.session.zzg(context, mediaSession)
        }
    }

    /**
     * Same role as the session constructor, but the controller is built straight from the token
     * whatever the API level.
     */
    constructor(context: Context, token: Token?) {
        type = 11
        secondary = ConcurrentHashMap<androidx.mediarouter.app.zzp, Boolean>()
        if (token == null) {
            throw IllegalArgumentException("sessionToken must not be null")
        }
        primary = android.support.v4.media.session.zzg(context, token)
    }

    /**
     * Only two ranges act. At 40 and above the cache is trimmed to -1, a size below any content.
     * From 10 to 19 it is halved; for example, a current size of 8,000,000 bytes becomes a target
     * of 4,000,000. Levels 20 to 39 and below 10 leave the cache unchanged.
     */
    override fun trimMemory(level: Int) {
        if (level >= 40) {
            (secondary as EntryLruCache).trimToSize(-1)
        } else if (10 <= level && level < 20) {
            val cacheStrategy = (secondary as EntryLruCache)
            // Reads the current size under the cache's own lock so the value is consistent with
            // concurrent puts.
            val size = synchronized(cacheStrategy) {
                cacheStrategy.currentSize
            }
            cacheStrategy.trimToSize(size / 2)
        }
    }

    /**
     * Each dispatch method first forwards the event to the parent manager's dispatcher with true,
     * so the parent's handling runs before this manager's own entries. It then walks this
     * manager's registrations. When z is true, only entries whose zzb flag is set are visited;
     * when false, every entry is.
     */
    fun dispatchActivityCreated(z: Boolean) {
        val parent = (secondary as zzap).zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchActivityCreated(true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.javaClass
            }
        }
    }

    /**
     * The host context is read from the manager before dispatch, and the same parent-first,
     * flag-filtered order applies.
     */
    fun dispatchAttached(z: Boolean) {
        val manager = secondary as zzap
        val hostContext: Context = manager.zzv.zzb
        val parent = manager.zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchAttached(true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.javaClass
            }
        }
    }

    fun dispatchCreated(z: Boolean) {
        val parent = (secondary as zzap).zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchCreated(true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.javaClass
            }
        }
    }

    fun dispatchDestroyed(z: Boolean) {
        val parent = (secondary as zzap).zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchDestroyed(true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.javaClass
            }
        }
    }

    fun dispatchDetached(z: Boolean) {
        val parent = (secondary as zzap).zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchDetached(true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.javaClass
            }
        }
    }

    /**
     * Unlike most dispatchers, this one passes the fragment to each matching registration's zza
     * handler.
     */
    fun dispatchPaused(fragment: zzu, z: Boolean) {
        val parent = (secondary as zzap).zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchPaused(fragment, true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.zza(fragment)
            }
        }
    }

    fun dispatchPreAttached(z: Boolean) {
        val manager = secondary as zzap
        val hostContext: Context = manager.zzv.zzb
        val parent = manager.zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchPreAttached(true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.javaClass
            }
        }
    }

    fun dispatchPreCreated(z: Boolean) {
        val parent = (secondary as zzap).zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchPreCreated(true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.javaClass
            }
        }
    }

    /**
     * Passes the fragment to each matching registration's zzb handler after the parent has been
     * notified.
     */
    fun dispatchResumed(fragment: zzu, z: Boolean) {
        val parent = (secondary as zzap).zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchResumed(fragment, true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.zzb(fragment)
            }
        }
    }

    fun dispatchSaveInstanceState(z: Boolean) {
        val parent = (secondary as zzap).zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchSaveInstanceState(true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.javaClass
            }
        }
    }

    /**
     * Stores a bitmap by its allocation byte count. If that count fits within the LRU's maximum,
     * the bitmap goes into the LRU. Otherwise it goes to the weak backup; for example, a 12 MB
     * bitmap with a 10 MB maximum is stored weakly.
     */
    override fun set(key: CacheKey, bitmap: Bitmap?, map: MutableMap<*, *>?) {
        val size = Utils.allocationByteCount(bitmap)
        val cacheStrategy = (this.secondary as EntryLruCache)
        val maxSize = synchronized(cacheStrategy) {
            cacheStrategy.maxSize
        }
        // The maximum is read under the cache lock first, so the size check and the put see the
        // same limit.
        if (size <= maxSize) {
            (this.secondary as EntryLruCache).put(key, SizedEntry(bitmap, map, size))
        } else {
            (this.secondary as EntryLruCache).remove(key)
            (primary as WeakCache).set(key, bitmap, map, size)
        }
    }

    fun dispatchStarted(z: Boolean) {
        val parent = (secondary as zzap).zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchStarted(true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.javaClass
            }
        }
    }

    fun dispatchStopped(z: Boolean) {
        val parent = (secondary as zzap).zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchStopped(true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.javaClass
            }
        }
    }

    fun dispatchViewCreated(fragment: zzu, view: View, bundle: Bundle?, z: Boolean) {
        val manager = secondary as zzap
        val parent = manager.zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchViewCreated(fragment, view, bundle, true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.zzc(manager, fragment, view)
            }
        }
    }

    fun dispatchViewDestroyed(z: Boolean) {
        val parent = (secondary as zzap).zzx
        if (parent != null) {
            parent.zzx().zzn.dispatchViewDestroyed(true)
        }
        (primary as CopyOnWriteArrayList<androidx.fragment.app.zzac>).iterator().forEach { it: androidx.fragment.app.zzac ->
            if (!z || it.zzb) {
                it.zza.javaClass
            }
        }
    }

    /**
     * Serializes a record into a buffer shared by every call on this instance, so calls must not
     * overlap. The layout is the scheme id, a zero byte, the value or nothing if null, a zero
     * byte, duration and id as 8-byte big-endian longs, then the raw data. For example, scheme
     * "ab" with a null value gives a, b, 0, 0, followed by 16 bytes of longs and then the data.
     */
    fun toBytes(record: EventRecord): ByteArray {
        // Resetting the buffer drops the previous record's bytes, so each result holds one record
        // only.
        val reset = (primary as ByteArrayOutputStream).reset()
        val out = (secondary as DataOutputStream)
        try {
            // writeBytes keeps only the low eight bits of each char, so characters above U+00FF
            // are truncated.
            out.writeBytes(record.schemeId)
            out.writeByte(0)
            val s = record.value
            out.writeBytes(s ?: "")
            out.writeByte(0)
            out.writeLong(record.duration)
            out.writeLong(record.id)
            out.write(record.data)
            out.flush()
        } catch (ioException: IOException) {
            // IOException is rethrown unchecked, so callers do not declare it.
            throw RuntimeException(ioException)
        }
        return (primary as ByteArrayOutputStream).toByteArray()
    }

    /**
     * Loads the class named by classId through the stored class loader and wraps it. Returns null
     * if the class cannot be loaded or the factory gives nothing.
     */
    fun findClass(classId: ClassIdentifier): ValueHolder? {
        // Nested names use the binary form. For example, package a.b with relative name
        // Outer.Inner becomes "a.b.Outer$Inner", and in the root package just "Outer$Inner".
        val shortClassNameAsString = StringOps.replaceChar(classId.relativeName().asString(), '.', '$')
        val other = if (!classId.packageName().isRoot()) {
            classId.packageName().toString() + "." + shortClassNameAsString
        } else {
            shortClassNameAsString
        }
        val declaredMethods = Utils.tryLoadClass(primary as ClassLoader, other)
        var result: ValueHolder? = null
        if (declaredMethods != null) {
            val pair = ReflectClassFactory.create(declaredMethods)
            if (pair != null) {
                result = ValueHolder(26, pair)
            }
        }
        return result
    }

    /**
     * Looks only in the LRU. Bitmaps handed to the weak backup by set are not found here.
     */
    override fun get(key: CacheKey): CachedValue? {
        val entry = (secondary as EntryLruCache).get(key) as SizedEntry?
        return if (entry == null) null else CachedValue(entry.bitmap, entry.extras)
    }

    /**
     * Returns null both when no row has the key and when the stored long_value is NULL.
     */
    fun getLong(str: String?): Long? {
        val statement = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        statement.bindString(1, str)
        val mDatabase: Database = (primary as Database)
        // Database access is refused on the main thread before the query runs.
        mDatabase.assertNotMainThread()
        val query = mDatabase.query(statement)
        return try {
            if (query.moveToFirst() && !query.isNull(0)) query.getLong(
                0
            ) else null
        } finally {
            // Closing the cursor and releasing the statement in finally returns them even when
            // reading throws.
            query.close()
            statement.release()
        }
    }

    /**
     * Builds a compat copy of the framework metadata by writing it to a Parcel and reading it
     * back. The framework object is kept on the copy, and null metadata gives null.
     */
    fun getMetadata(): MediaMetadataCompat? {
        val controller = (primary as android.support.v4.media.session.zzg)
        val mediaMetadata = controller.zza.metadata
        var mediaMetadataCompat: MediaMetadataCompat? = null
        if (mediaMetadata != null) {
            val keyMap = MediaMetadataCompat.zzd
            val obtain = Parcel.obtain()
            mediaMetadata.writeToParcel(obtain, 0)
            // The position must be rewound to zero or the read would start past the written data.
            obtain.setDataPosition(0)
            mediaMetadataCompat = MediaMetadataCompat.CREATOR.createFromParcel(obtain)
            obtain.recycle()
            mediaMetadataCompat.zzb = mediaMetadata
        }
        return mediaMetadataCompat
    }

    /**
     * Prefers the state from the extended session binder when one is present. On RemoteException
     * it logs and falls back to the framework controller's state, converted to compat form, or
     * null if there is none.
     */
    fun getPlaybackState(): PlaybackStateCompat? {
        val controller = (primary as android.support.v4.media.session.zzg)
        val token = controller.zze
        if (token.zza() != null) {
            try {
                return token.zza().zzaf()
            } catch (e: RemoteException) {
                Log.e("MediaControllerCompat", "Dead object in getPlaybackState.", e)
            }
        }
        val playbackState = controller.zza.playbackState
        return if (playbackState != null) PlaybackStateCompat.zza(playbackState) else null
    }

    /**
     * Looks the name up as a string resource in the stored package. An identifier of 0 means not
     * found, so the result is null rather than an exception.
     */
    fun getString(resName: String?): String? {
        val resources = primary as Resources
        val str = secondary as String
        val identifier = resources.getIdentifier(resName, "string", str)
        return if (identifier == 0) null else resources.getString(identifier)
    }

    /**
     * Returns the distinct tags for one work spec, as an empty list if there are none. A null id
     * is bound as SQL NULL, and since = NULL is never true in SQL, that returns an empty list.
     */
    fun getTags(workSpecId: String?): java.util.ArrayList<String?> {
        val statement = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        val mDatabase: Database = (primary as Database)
        mDatabase.assertNotMainThread()
        val query = mDatabase.query(statement)
        return try {
            // The list is presized to the cursor's row count.
            val list = java.util.ArrayList<String?>(query.count)
            while (query.moveToNext()) {
                list.add(query.getString(0))
            }
            list
        } finally {
            query.close()
            statement.release()
        }
    }

    /**
     * Chooses the transport controls wrapper by API level: one for 29 and up, one for 24 to 28,
     * and a base one below 24.
     */
    fun getTransportControls(): android.support.v4.media.session.zzl {
        val transportControls = (primary as android.support.v4.media.session.zzg).zza.transportControls
        val i = Build.VERSION.SDK_INT
        return when {
            i >= 29 -> android.support.v4.media.session.zzn(transportControls)
            i >= 24 -> android.support.v4.media.session.zzm(transportControls)
            else -> android.support.v4.media.session.zzl(transportControls)
        }
    }

    /**
     * Runs the insert inside a transaction on a worker thread.
     */
    fun insertPreference(workPreference: PreferenceEntry?) {
        val mDatabase: Database = (primary as Database)
        mDatabase.assertNotMainThread()
        mDatabase.beginTransaction()
        try {
            (secondary as InsertAdapter).insert(workPreference)
            // Marked successful only if the insert returned normally. If it threw, endTransaction
            // in finally rolls the insert back.
            mDatabase.setTransactionSuccessful()
        } finally {
            mDatabase.endTransaction()
        }
    }

    /**
     * Keys the list by the three classes together. The write is synchronized on the map, which may
     * be read from other threads.
     */
    fun put(cls: Class<*>?, cls2: Class<*>?, cls3: Class<*>?, list: List<*>?) {
        val cacheStrategy = (secondary as IndexedArrayMap<Any?, Any?>)
        synchronized(cacheStrategy) {
            cacheStrategy.put(MultiClassKey(cls, cls2, cls3), list)
        }
    }

    /**
     * Rejects null and ignores duplicates with a warning. Otherwise it registers the callback with
     * the framework controller on a Handler bound to the calling thread's looper, so the caller
     * must have a looper.
     */
    fun registerCallback(callback: androidx.mediarouter.app.zzp?) {
        if (callback == null) {
            throw IllegalArgumentException("callback must not be null")
        }
        val mRegisteredCallbacks = secondary as ConcurrentHashMap<androidx.mediarouter.app.zzp, Boolean>
        // putIfAbsent makes the duplicate check and the insert one atomic step, so two racing
        // registrations of one callback register only once.
        val putIfAbsent = mRegisteredCallbacks.putIfAbsent(callback, true)
        if (putIfAbsent != null) {
            Log.w("MediaControllerCompat", "the callback has already been registered")
            return
        }
        val handler = Handler()
        callback.zzf(handler)
        val mBase = (primary as android.support.v4.media.session.zzg)
        val mediaController = mBase.zza
        mediaController.registerCallback(callback.zza, handler)
        // Under the controller's lock, if the extended binder exists a wrapper stub is stored for
        // the callback and registered. Otherwise the callback is parked in the controller's
        // pending list with no stub.
        synchronized(mBase.zzb) {
            if (mBase.zze.zza() != null) {
                val add = android.support.v4.media.session.zzf(callback).also {
                    mBase.zzd[callback] = it
                    callback.zzc = it
                }
                try {
                    mBase.zze.zza().zzt(add)
                    // Right after a successful stub registration, the callback is sent event 13
                    // with no arguments.
                    callback.zze(13, null, null)
                } catch (e: RemoteException) {
                    Log.e("MediaControllerCompat", "Dead object in registerCallback.", e)
                }
            } else {
                callback.zzc = null
                mBase.zzc.add(callback)
            }
        }
    }

    /**
     * Releases the file lock before closing its channel. Any IOException is logged and swallowed,
     * so callers never see a failure.
     */
    fun releaseLock(): Unit {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e(
                "CrossProcessLock",
                "encountered error while releasing, ignoring",
                e
            )
        }
    }

    /**
     * Rejects null and warns if the callback was never registered. Otherwise the controller
     * unregisters it, and the callback's handler is cleared in finally even if that throws.
     */
    fun unregisterCallback(callback: androidx.mediarouter.app.zzp?) {
        if (callback == null) {
            throw IllegalArgumentException("callback must not be null")
        }
        if ((secondary as ConcurrentHashMap<androidx.mediarouter.app.zzp, Boolean>).remove(callback) == null) {
            Log.w("MediaControllerCompat", "the callback has never been registered")
            return
        }
        try {
            (primary as android.support.v4.media.session.zzg).zzb(callback)
        } finally {
            callback.zzf(null)
        }
    }

    /**
     * Runs every entry of the first map in ascending key order against the shared state, with the
     * state wrapped once. Before each entry the state's zzb is cloned. If the result is not a zzi,
     * or its converted status is 2, that clone is put back. Entries of the second map then run
     * with no restore.
     */
    fun evaluate(processor: Processor, state: com.google.android.gms.internal.measurement.zzc) {
        val wrapper = zzex(state)
        val map = primary as TreeMap<Int, com.google.android.gms.internal.measurement.zzo>
        map.keys.iterator().forEach { it: Int ->
            val saved = state.zzb.clone()
            val result: com.google.android.gms.internal.measurement.zzp =
                map[it]!!.zzc(processor, Collections.singletonList(wrapper))
            val status: Int = if (result is com.google.android.gms.internal.measurement.zzi) {
                zzdh.zzg(result.zza)
            } else {
                -1
            }
            // A status of -1 marks a result that was not a zzi, so a non-zzi result is rolled back
            // just like status 2.
            if (status == 2 || status == -1) {
                state.zzb = saved
            }
        }
        val map2 = secondary as TreeMap<Int, com.google.android.gms.internal.measurement.zzo>
        map2.keys.iterator().forEach { it: Int ->
            val result: com.google.android.gms.internal.measurement.zzp = map2[it]!!.zzc(
                processor,
                Collections.singletonList(wrapper)
            )
            if (result is com.google.android.gms.internal.measurement.zzi) {
                zzdh.zzg(result.zza)
            }
        }
    }

    /**
     * Forwards mode creation unchanged to the wrapped callback.
     */
    override fun onCreateMode(mode: ModeSession?, menu: MenuModel?): Boolean {
        return (primary as ModeCallback).onCreateMode(mode, menu)
    }

    /**
     * Looks up an adapter for the type with a null first argument and the stored options, which
     * may be null.
     */
    override fun adapterFor(type: Type?): ValueAdapter? {
        val registry = primary as AdapterRegistry
        return registry.lookup(null, type, secondary as AdapterOptions?)
    }

    /**
     * Starts the delete operation on the profile fragment.
     */
    override fun onDelete() {
        (primary as ProfileFragment).performOperation(Operation.DELETE)
    }

    /**
     * Hands the stored playlist result to the fragment's deep link processor, with a profile
     * callback that carries both the fragment and the result.
     */
    override fun onOpenPlaylist() {
        val profileFragment = (primary as ProfileFragment)
        val deepLinkProcessor = profileFragment.deepLinkProcessor
        val workoutResult = (secondary as PlaylistResult)
        deepLinkProcessor.process(workoutResult, ProfileCallback(profileFragment, 3, workoutResult))
    }

    /**
     * Forwards the destroy call, then tears down the mode UI. It removes any pending popup show,
     * fades the mode view to transparent with a fade listener, clears the action mode, asks for
     * insets to be applied again, and finally tells the delegate the mode has finished.
     */
    override fun onDestroyMode(mode: ModeSession?) {
        (primary as ModeCallback).onDestroyMode(mode)
        val delegate = (secondary as DelegateImpl)
        if (delegate.modePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showModePopup)
        }
        if (delegate.modeView != null) {
            // Any running fade is cancelled first so that two animators do not fight over the
            // view's alpha.
            val fadeAnimation = delegate.fadeAnimation
            fadeAnimation?.cancel()
            val animator = ViewHelper.animate(delegate.modeView)
            animator.alpha(0.0f)
            delegate.fadeAnimation = animator
            animator.setListener(FadeListener(2, this))
        }
        delegate.actionMode = null
        val subDecor = delegate.subDecor
        val animatorMap = ViewHelper.propertyAnimatorMap
        ViewInsetsHelper.requestApplyInsets(subDecor)
        delegate.onModeFinished()
    }

    /**
     * For type 14, removes the stored task source from the pending-task map once the task
     * completes. For any other type, combines the module's output switcher flag with the cast
     * settings and pushes the result into the global router's parameters.
     */
    override fun onComplete(task: PendingTask?) {
        when (type) {
            14 -> ((secondary as PendingTasks).tasks as MutableMap<Any?, Any?>).remove(primary as TaskSource)
            else -> {
                val castContext = (primary as com.google.android.gms.internal.cast.zzr)
                castContext.javaClass
                val successful = task!!.isSuccessful()
                val logger = com.google.android.gms.internal.cast.zzr.zzg
                val booleanValue: Boolean
                // The module flag defaults to true when the task failed or the bundle lacks the
                // key. Only a present key can turn it off.
                if (successful) {
                    val bundle = (task.getResult() as Bundle?)
                    val hasFlag = bundle != null &&
                        bundle.containsKey("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED")
                    logger.debug(
                        "The module-to-client output switcher flag %s",
                        if (hasFlag) "existed" else "not existed"
                    )
                    booleanValue = if (hasFlag) {
                        bundle!!.getBoolean("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED")
                    } else {
                        true
                    }
                } else {
                    booleanValue = true
                }
                val castSettings = secondary as CastSettings
                logger.debug(
                    "Set up output switcher flags: %b (from module), %b (from CastOptions)",
                    booleanValue, castSettings.outputSwitcherEnabled
                )
                // Both flags must agree. For example, a module value of false gives false even
                // when cast settings enable the switcher.
                val booleanValue2 = booleanValue && castSettings.outputSwitcherEnabled
                // If either of the two context fields is missing, the router is left untouched.
                if (castContext.zzb == null) {
                    return
                }
                val options = castContext.zzc
                if (options == null) {
                    return
                }
                val builder = RouterParamsBuilder()
                val i = Build.VERSION.SDK_INT
                // Below API 30 none of the three switches is set from the flags, and the output
                // switcher stays false. From 30 on, the combined flag and both options are copied
                // in.
                builder.outputSwitcherEnabled = i >= 30
                if (i >= 30) {
                    builder.outputSwitcherEnabled = booleanValue2
                }
                val transferToLocal = options.transferToLocalEnabled
                if (i >= 30) {
                    builder.transferToLocalEnabled = transferToLocal
                }
                val inAppSwitcher = options.inAppOutputSwitcherEnabled
                if (i >= 30) {
                    builder.inAppSwitcherEnabled = inAppSwitcher
                }
                val params = RouterParams(builder)
                Router.checkCallingThread()
                // Router changes are made on the calling thread after its check. The previous
                // parameters are kept to detect a transfer-to-local change.
                val globalRouter = Router.getGlobalRouter()
                val previousParams = globalRouter.routerParams
                globalRouter.routerParams = params
                if (globalRouter.isTransferEnabled()) {
                    // The transfer provider is created and registered only once. Discovery is
                    // updated and the router's update task is posted.
                    if (globalRouter.transferProvider == null) {
                        val providerCallback = ValueHolder(23, globalRouter)
                        val routerContext = globalRouter.context
                        val provider = TransferProvider(routerContext, providerCallback)
                        globalRouter.transferProvider = provider
                        globalRouter.addProvider(provider)
                        globalRouter.updateDiscovery()
                        val poster = globalRouter.updater
                        (poster.handler as Handler).post(poster.task as IndexedRunnable)
                    }
                    // When there were no previous parameters, transfer to local counts as false,
                    // so turning it on for the first time triggers a discovery update.
                    val previousTransferToLocal = if (previousParams != null) {
                        previousParams.transferToLocalEnabled
                    } else {
                        false
                    }
                    if (previousTransferToLocal != params.transferToLocalEnabled) {
                        val provider = globalRouter.transferProvider
                        provider.discoveryRequest = globalRouter.discoveryRequest
                        // The pending flag makes repeated changes queue a single message 2 until
                        // the provider clears it.
                        if (!provider.discoveryPending) {
                            provider.discoveryPending = true
                            provider.handler.sendEmptyMessage(2)
                        }
                    }
                } else {
                    // When transfer is off, any existing provider is removed and cleared so the
                    // router stops using it.
                    val provider = globalRouter.transferProvider
                    if (provider != null) {
                        globalRouter.removeProvider(provider)
                        globalRouter.transferProvider = null
                        val poster = globalRouter.updater
                        (poster.handler as Handler).post(poster.task as IndexedRunnable)
                    }
                }
                // Listeners are notified of the new parameters with message 769 in both branches.
                globalRouter.callbackHandler.postMessage(769, params)
                val format: String = logger.format(
                    "media transfer = %b, session transfer = %b, transfer to local = %b, in-app output switcher = %b",
                    castContext.zzf, booleanValue2, transferToLocal, inAppSwitcher
                )
                Log.i(logger.tag, format)
                // Only when transfer to local is on is a local transfer listener installed on the
                // global router and the enablement recorded.
                if (transferToLocal) {
                    val listenerLock = com.google.android.gms.internal.cast.zzo.zzc
                    val sessionSource = castContext.zze
                    Checks.checkNotNull(sessionSource)
                    val localListener = com.google.android.gms.internal.cast.zzo(sessionSource)
                    Router.checkCallingThread()
                    Router.getGlobalRouter().localTransferListener = localListener
                    zzej.zza(com.google.android.gms.internal.cast.zzbe.CAST_TRANSFER_TO_LOCAL_ENABLED)
                }
            }
        }
    }

    /**
     * Forwards results to the wrapped listener and does nothing if it is null. Code 2001 first
     * logs the requester's sequence number and tells every queue listener to resync before
     * forwarding.
     */
    override fun onResult(l1: Long, i: Int, data: RequestData?) {
        var code = i
        val callback = primary as RequestListener?
        if (callback != null) {
            if (code == 2001) {
                val requester = secondary as QueueRequester
                val logger = requester.logger
                val objArr = arrayOf<Any?>(requester.sequenceNumber)
                Log.w(logger.tag, logger.format(
                    "Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", *objArr
                ))
                (requester.client.mediaClient.listeners as CopyOnWriteArrayList<QueueListener>).forEach { it: QueueListener ->
                    it.onQueueResync()
                }
                code = 2001
            }
            callback.onResult(l1, code, data)
        }
    }

    /**
     * Chains a send of the stored bundle only when the task succeeded and its result bundle has
     * the messenger key. In every other case the original task is returned unchanged. A null task
     * throws.
     */
    override fun then(task: PendingTask?): Any? {
        val rpcClient = primary as RpcClient
        rpcClient.javaClass
        var result: Any? = task
        if (task!!.isSuccessful()) {
            val bundle = (task.getResult() as Bundle?)
            if (bundle != null && bundle.containsKey("google.messenger")) {
                result = rpcClient.send(secondary as Bundle).continueWith(RpcExecutors.direct, RpcContinuations.passThrough)
            }
        }
        return result
    }

    /**
     * Requests an insets pass on the sub-decor before delegating, so layout reflects the mode
     * being prepared.
     */
    override fun onPrepareMode(mode: ModeSession?, menu: MenuModel?): Boolean {
        val subDecor = (secondary as DelegateImpl).subDecor
        val animatorMap = ViewHelper.propertyAnimatorMap
        ViewInsetsHelper.requestApplyInsets(subDecor)
        return (primary as ModeCallback).onPrepareMode(mode, menu)
    }

    /**
     * Forwards the sent notification only when a listener is present.
     */
    override fun onSent(l1: Long) {
        val callback = (primary as RequestListener?)
        if (callback != null) {
            callback.onSent(l1)
        }
    }

    /**
     * Forwards menu item clicks unchanged.
     */
    override fun onItemClicked(mode: ModeSession?, menuItem: MenuItem?): Boolean {
        return (primary as ModeCallback).onItemClicked(mode, menuItem)
    }

    /**
     * Starts the edit operation on the profile fragment.
     */
    override fun onEdit() {
        (primary as ProfileFragment).performOperation(Operation.EDIT)
    }

    /**
     * Unwraps the bitmap from the drawable resource and rewraps it as a pooled bitmap resource
     * over the stored store. The stored writer then encodes it, and its result is returned.
     */
    override fun encode(obj: Any?, file: File?, options: WriteOptions?): Boolean {
        val bitmap = ((obj as ResourceRef<*>).get() as BitmapDrawable).bitmap
        return (secondary as ResourceWriter)
            .encode(PooledBitmapResource(primary as BitmapStore, bitmap), file, options)
    }

    /**
     * Gives the callback a fresh copy of the stored initial padding on every pass. The callback
     * can then compute from the original values each time without changing them or adding up
     * earlier insets.
     */
    override fun onApplyWindowInsets(v: View?, insets: WindowInsetsWrapper?): WindowInsetsWrapper? {
        val initialParams = Padding()
        val source = secondary as Padding
        initialParams.start = source.start
        initialParams.top = source.top
        initialParams.end = source.end
        initialParams.bottom = source.bottom
        return (primary as InsetsCallback).onApplyInsets(v, insets, initialParams)
    }

    /**
     * Uses the same strategy as the wrapped writer, so it agrees with encode.
     */
    override fun getEncodeStrategy(options: WriteOptions?): Int {
        return (secondary as ResourceWriter).getEncodeStrategy(options)
    }

    /**
     * acquireLock opens or creates a lock file in the app's files directory and blocks until it
     * holds an exclusive lock on it. The result pairs the channel and the lock for releaseLock.
     */
    companion object {
        // Returns null when the lock cannot be created or acquired.
        @JvmStatic
        fun acquireLock(context: Context): DelegatingHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                val randomAccessFile =
                    RandomAccessFile(file, "rw")
                channel = randomAccessFile.channel
                lock = channel!!.lock()
                // Type 20 with the channel in primary and the lock in secondary, the order
                // releaseLock expects.
                return DelegatingHolder(channel, 20, lock)
            } catch (e: IOException) {
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e
                )
            } catch (e: Error) {
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e
                )
            } catch (e: OverlappingFileLockException) {
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e
                )
            }
            // After a failure, releases any lock already taken and closes the channel. Errors
            // during this cleanup are ignored so null is still returned.
            try {
                if (lock != null) {
                    lock!!.release()
                }
            } catch (e2: IOException) {
            }
            try {
                if (channel != null) {
                    channel!!.close()
                }
            } catch (e22: IOException) {
            }
            return null
        }
    }

    /**
     * Takes the oldest value, or returns null when empty. Only one consumer may call it at a time,
     * because the consumer end is updated with a plain lazySet, not a compare-and-set.
     */
    override fun poll(): Any? {
        val consumer = (secondary as AtomicReference<LinkNode>)
        val current = (consumer.get() as LinkNode)
        val next = (current.get() as LinkNode?)
        return if (next != null) {
            val value = next.value
            // The taken node becomes the new sentinel. Clearing its value keeps the queue from
            // holding on to an item already handed out.
            next.value = null
            consumer.lazySet(next)
            value
        } else {
            // The producer end has moved but its link is not visible yet, because offer swaps the
            // end before linking the old node. So the poll spins until the link appears.
            if (current !== (primary as AtomicReference<LinkNode>).get()) {
                var node: LinkNode?
                do {
                    node = (current.get() as LinkNode?)
                } while (node == null)
                val value = node!!.value
                node.value = null
                consumer.lazySet(node)
                value
            } else null
        }
    }

    /**
     * Appends a value and always returns true. Any number of producers may call it at once,
     * because getAndSet gives each new node a unique predecessor.
     */
    override fun offer(value: Any?): Boolean {
        // Null is refused because poll uses null to mean empty.
        if (value == null) {
            throw NullPointerException("Null is not a valid element")
        }
        // The new node is made the producer end first and linked after its predecessor second.
        // Between those steps poll sees a gap and waits.
        val node = LinkNode()
        node.value = value
        ((primary as AtomicReference<LinkNode>).getAndSet(node) as LinkNode).lazySet(node)
        return true
    }

    /**
     * Reports empty when the consumer's sentinel is also the last node. A concurrent offer can
     * make this stale at once.
     */
    override fun isEmpty(): Boolean {
        return (secondary as AtomicReference<LinkNode>).get() === (primary as AtomicReference<LinkNode>).get()
    }

    /**
     * Keeps polling until a poll returns null or the queue reports empty, dropping every value
     * taken.
     */
    override fun clear() {
        do {
            val value = this.poll()
        } while (value != null && !this.isEmpty())
    }
}
