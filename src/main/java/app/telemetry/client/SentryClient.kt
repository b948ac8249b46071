/*
 * Routes error events, transactions and sessions through scope data, event processors, a
 * beforeSend hook and sampling, then packs what survives into envelopes for the transport built
 * from the DSN. The same class also works as a fragment registry, a nested variable scope for an
 * evaluator, a child-source media event forwarder, an endpoint picker, a deep-link and share-link
 * router, a preferences-backed bundle store, a dependency sorter and an annotation collector. All
 * state lives in four untyped slots whose meaning is fixed by the constructor or factory that
 * filled them. Every method casts those slots to the types it expects, so a method only works on
 * an instance created the matching way; a mismatch fails at the first cast. The capture methods
 * need the options constructor to have stored the options, the transport, an optional SecureRandom
 * and a breadcrumb comparator, and every capture path ends by handing an envelope to the transport
 * in secondary.
 */
@file:Suppress("UNCHECKED_CAST")

package app.telemetry.client

import accessibility.AccessibilityAction
import analytics.AnalyticsRuntime
import analytics.AnalyticsStore
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManagerViewModel
import androidx.fragment.app.FragmentStateManager
import androidx.fragment.app.zzy
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import annotations.AnnotationCollector
import arraycollections.ArrayBackedMap
import arraycollections.LongKeyMap
import arraycollections.SimpleMap
import cache.MemoizedBytes
import callbacks.SessionCallback
import classids.ClassIdentifier
import collectionutil.MapCopies
import com.google.android.gms.internal.measurement.zzp
import com.zenvevio.MWHApp
import com.zenvevio.MainActivity
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.PlaylistType
import com.zenvevio.data.VideoType
import concat.TextConcat
import configs.ConfigHolder
import crashreport.OperatingSystemInfo
import deserialization.ClassDataBundle
import deserialization.ClassDataLookup
import drm.DrmEventDispatcher
import drm.DrmEventListener
import envelopes.Envelope
import hints.HintChecks
import immutables.FixedList
import immutables.IterableHelpers
import introspection.AccessorMember
import io.sentry.Attachment
import io.sentry.DataCategory
import io.sentry.EventProcessor
import io.sentry.Hint
import io.sentry.ISpan
import io.sentry.NoOpTransportFactory
import io.sentry.ProfilingTraceData
import io.sentry.Scope
import io.sentry.SentryBaseEvent
import io.sentry.SentryEnvelopeHeader
import io.sentry.SentryEnvelopeItem
import io.sentry.SentryEnvelopeItemHeader
import io.sentry.SentryEvent
import io.sentry.SentryItemType
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.Session
import io.sentry.SpanStatus
import io.sentry.TraceContext
import io.sentry.clientreport.DiscardReason
import io.sentry.exception.ExceptionMechanismException
import io.sentry.exception.SentryEnvelopeException
import io.sentry.protocol.Contexts
import io.sentry.protocol.SentryId
import io.sentry.protocol.SentryTransaction
import io.sentry.zzbf
import io.sentry.zzbv
import io.sentry.zzca
import io.sentry.zzcb
import io.sentry.zzdd
import jsonconfig.JsonProvider
import jsonwriting.JsonWriter
import logging.SdkLogger
import mapserialization.MapValueSerializer
import mediasource.CompositeSource
import mediasource.LoadData
import mediasource.LoadInfo
import mediasource.PeriodId
import mediasource.SourceEventDispatcher
import mediasource.SourceEventListener
import mediautil.MediaUtil
import metadata.MetadataVersion
import metadata.NameTable
import navhost.NavigationController
import navigation.AppNavigator
import navigation.BottomNavigationInterface
import pageactions.ForwardPageCommand
import pagecommands.BackwardPageCommand
import pageradapter.DataObserver
import pools.SimpleObjectPool
import protos.ClassProto
import scripting.Evaluator
import serialization.PropertyInfo
import serialization.SerializationContext
import serialization.ValueSerializer
import serializing.SerializeCallable
import sharelinks.ShareLinkOptions
import sharelinks.ShareMetadata
import sharing.ShareableContent
import signatures.MethodSignatureKey
import sorting.SelectorComparator
import sourceelements.SourceInfo
import sources.ClassSource
import storage.DatabaseRetry
import textjoin.TextJoin
import trimming.StackTraceTrimmer
import viewcompat.ViewAccessibility
import viewcompat.ViewAccessibilityActions
import java.io.Closeable
import java.io.IOException
import java.net.URI
import java.security.SecureRandom
import java.util.Collections
import java.util.Objects
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared holder whose four slots are used differently depending on the constructor that created it.
 */
class SentryClient : ClassDataLookup, SourceEventListener, DrmEventListener {
    /**
     * First slot. It holds the SentryOptions for the options constructor, the parent scope for the
     * evaluator constructor, the exception message for the throwable constructor, the method
     * signature for the annotation constructor and the fragment list or location-exclusion map for
     * modes 9 and 19. The media callbacks read it as the child id.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot. It holds the transport with options, the Evaluator in a variable scope, the
     * exception class name, the annotation list, the active-fragment map in mode 9, the
     * priority-exclusion map in mode 19 and the dependency edges in the default mode. The media
     * callbacks read and replace it as the source event dispatcher.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third slot. It holds the sampling SecureRandom or null, a scope's own variables, the trimmed
     * stack trace, the annotation owner, saved fragment states in mode 9, cached endpoint picks in
     * mode 19 and the cached bundle of loadBundle and saveBundle. The media callbacks keep the DRM
     * dispatcher here.
     */
    @JvmField
    var tertiary: Any? = null
    /**
     * Fourth slot. It holds the breadcrumb comparator with options, a map of names that
     * defineVariable and assignVariable will not touch, the wrapped cause, the annotation owner
     * again, the Random for weighted endpoint picks in mode 19, and the CompositeSource or
     * ViewPager2 for the media and pager methods.
     */
    @JvmField
    var quaternary: Any? = null

    /**
     * Leaves every slot null. getInstance fills all four afterwards, and buildOperatingSystem
     * throws until each slot has been assigned from outside.
     */
    constructor()

    /**
     * Builds a variable scope. A lookup that misses this scope's own map in tertiary continues
     * into the parent in primary, and the evaluator in secondary is shared with every child that
     * createChildScope makes.
     */
    constructor(parent: SentryClient?, evaluator: Evaluator) {
        tertiary = HashMap<Any?, Any?>()
        quaternary = HashMap<Any?, Any?>()
        this.primary = parent
        this.secondary = evaluator
    }

    /**
     * Sets only the first slot. copyWithPrimary uses it to make a fresh instance that shares
     * primary while the other three slots start null.
     */
    constructor(primary: Any?) {
        this.primary = primary
    }

    /**
     * Snapshots a throwable into plain data: its message, its class name and a stack trace cut
     * down by the trimmer.
     */
    constructor(throwable: Throwable, trimmer: StackTraceTrimmer) {
        primary = throwable.localizedMessage
        secondary = throwable.javaClass.name
        tertiary = trimmer.trim(throwable.stackTrace)
        val cause = throwable.cause
        // Each cause becomes its own nested instance built the same way, so a chain of three
        // throwables yields three instances linked through quaternary, and the last one ends with
        // null.
        quaternary = if (cause != null) SentryClient(cause, trimmer) else null
    }

    /**
     * Chooses a slot layout by mode. The collections created here match the casts in the methods
     * that use each layout, and any mode not listed falls through to the default layout.
     */
    constructor(mode: Int) {
        when (mode) {
            2 -> {
                primary = ArrayBackedMap<Any?, Any?>(0)
                secondary = SparseArray<Any?>()
                tertiary = LongKeyMap<Any?>()
                quaternary = ArrayBackedMap<Any?, Any?>(0)
            }
            // Layout for the fragment registry: the added-fragment list, the who-to-manager map
            // used by makeActive and makeInactive, and the saved-state map used by setSavedState.
            // quaternary stays null, so it must be assigned before makeInactive handles a fragment
            // whose zzba_2 flag is set.
            9 -> {
                primary = ArrayList<Any?>()
                secondary = HashMap<Any?, Any?>()
                tertiary = HashMap<Any?, Any?>()
            }
            // Leaves all four slots null.
            11 -> {
            }
            // Layout for endpoint selection. applyExclusions reads primary and secondary as expiry
            // maps, and selectBaseUrl caches its picks in tertiary and draws from the Random in
            // quaternary.
            19 -> {
                val random = Random()
                tertiary = HashMap<Any?, Any?>()
                quaternary = random
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            else -> {
                // Default layout. depthFirstSearch reads its dependency edges from the SimpleMap
                // created for secondary.
                primary = SimpleObjectPool<Any?>(10)
                secondary = SimpleMap<Any?, Any?>()
                tertiary = ArrayList<Any?>()
                quaternary = HashSet<Any?>()
            }
        }
    }

    /**
     * Prepares a client for sending. It keeps the options, builds a transport pointed at the DSN's
     * envelope endpoint with authentication headers, and creates the random source only when
     * sampling is configured.
     */
    constructor(options: SentryOptions) {
        this.quaternary = zzbv()
        this.primary = options
        var transportFactory = options.transportFactory
        // A no-op transport factory is swapped for zzbf(6) and written back to the options, so
        // later readers of options.transportFactory see the replacement too.
        if (transportFactory is NoOpTransportFactory) {
            transportFactory = zzbf(6)
            options.transportFactory = transportFactory
        }
        // The parsed DSN gives the endpoint URI in its fourth slot, the public key in its third
        // and an optional secret in its second.
        val dsn = ConfigHolder(options.dsn, 28)
        val uri = dsn.fourth as URI
        // Appends to the URI path rather than replacing it. A DSN path of /api/7 resolves to
        // /api/7/envelope/ on the same host.
        val url = uri.resolve(uri.path + "/envelope/").toString()
        val builder = StringBuilder("Sentry sentry_version=7,sentry_client=")
            .append(options.sentryClientName).append(",sentry_key=").append(dsn.third as String)
        // A null or empty secret leaves the sentry_secret part out of the auth header entirely.
        val secretKey = dsn.second as String?
        val auth = builder.append(
            if (secretKey != null && secretKey.length > 0) ",sentry_secret=" + secretKey else ""
        ).toString()
        val sentryClientName = options.sentryClientName
        val headers = HashMap<String, String>()
        headers["User-Agent"] = sentryClientName
        headers["X-Sentry-Auth"] = auth
        // The transport receives the endpoint URL and both headers wrapped together in an Envelope
        // object.
        this.secondary = transportFactory.create(options, Envelope(url, headers))
        // captureEvent samples only when this is non-null, so with no sample rate set every event
        // passes the sampling step.
        tertiary = if (options.sampleRate == null) null else SecureRandom()
    }

    /**
     * Collects annotations for one method. tertiary and quaternary both hold the owner:
     * commitAnnotations writes through the first and parameterAnnotationVisitor through the
     * second.
     */
    constructor(owner: zzdd, signature: MethodSignatureKey) {
        quaternary = owner
        tertiary = owner
        this.primary = signature
        secondary = ArrayList<Any?>()
    }

    /**
     * Each media callback first remaps the child window and period into the composite's space.
     * When refreshEventDispatchers returns false, the event belongs to no mapped period and is
     * dropped.
     */
    override fun onUpstreamDiscarded(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (secondary as SourceEventDispatcher).upstreamDiscarded(mapLoadData(loadData))
        }
    }

    /**
     * DRM callbacks forward through the DRM dispatcher in tertiary and carry no load data, so no
     * time mapping happens.
     */
    override fun onDrmKeysLoaded(windowIndex: Int, periodId: PeriodId?) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (tertiary as DrmEventDispatcher).keysLoaded()
        }
    }

    /**
     * Load events pass through mapLoadData so that their media times are given in the composite
     * timeline.
     */
    override fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (secondary as SourceEventDispatcher).loadStarted(loadInfo, mapLoadData(loadData))
        }
    }

    /**
     * Looks the who up directly in the active map. A key left with a null manager by makeInactive
     * also yields null.
     */
    fun findActiveFragment(who: String): Fragment? {
        val manager = (secondary as HashMap<*, *>)[who] as FragmentStateManager?
        if (manager != null) {
            return manager.zzc_2
        }
        return null
    }

    /**
     * Searches every active manager. It matches the fragment's own who first, and otherwise asks
     * the object reached through zzat_2.zzc_2 to search for the same who, so nested fragments are
     * found depth first in the map's iteration order.
     */
    fun findFragmentByWho(who: String): Fragment? {
        for (manager in (secondary as HashMap<*, *>).values) {
            if (manager != null) {
                val managedFragment = (manager as FragmentStateManager).zzc_2
                var fragment: Fragment? = managedFragment
                if (who != managedFragment.zzad_2) {
                    fragment = managedFragment.zzat_2.zzc_2.findFragmentByWho(who)
                }
                if (fragment != null) {
                    return fragment
                }
            }
        }
        return null
    }

    /**
     * Null entries left by makeInactive are skipped, so the result can be shorter than the active
     * map.
     */
    fun getActiveFragmentStateManagers(): ArrayList<FragmentStateManager> {
        val managers = ArrayList<FragmentStateManager>()
        for (manager in (secondary as HashMap<*, *>).values) {
            if (manager != null) {
                managers.add(manager as FragmentStateManager)
            }
        }
        return managers
    }

    /**
     * Unlike the manager list, null entries are kept, so the result has one element for each key
     * in the active map.
     */
    fun getActiveFragments(): ArrayList<Fragment?> {
        val fragments = ArrayList<Fragment?>()
        for (manager in (secondary as HashMap<*, *>).values) {
            if (manager != null) {
                fragments.add((manager as FragmentStateManager).zzc_2)
            } else {
                fragments.add(null)
            }
        }
        return fragments
    }

    /**
     * Writes the map returned by an any-getter accessor. A null value writes nothing, and a
     * non-map value is reported to the provider as a mapping problem and ends in an exception. A
     * map goes to the map serializer in quaternary when there is one, and otherwise to the general
     * serializer in tertiary.
     */
    fun serializeAnyGetter(bean: Any?, generator: JsonWriter, provider: SerializationContext) {
        val accessor = secondary as AccessorMember
        val value = accessor.getValue(bean) ?: return
        if (value !is Map<*, *>) {
            (primary as PropertyInfo).getType()
            provider.reportMappingProblem(
                "Value returned by 'any-getter' " + accessor.name + "() not java.util.Map but " +
                    value.javaClass.name
            )
            throw NullPointerException()
        }
        val mapSerializer = quaternary as MapValueSerializer?
        if (mapSerializer != null) {
            mapSerializer.serializeFields(value as Map<Any?, Any?>, generator, provider)
            return
        }
        (tertiary as ValueSerializer).serialize(value, generator, provider)
    }

    /**
     * Returns a snapshot, so callers can iterate while addFragment keeps changing the live list.
     */
    fun getAddedFragments(): List<*> {
        // The empty check runs without the lock. An empty list gets the shared immutable empty
        // list rather than a new copy.
        if ((primary as ArrayList<*>).isEmpty()) {
            return Collections.emptyList<Any?>()
        }
        // Copying under the same lock that addFragment takes keeps a concurrent add from being
        // seen half done.
        synchronized(primary as ArrayList<*>) {
            return ArrayList(primary as ArrayList<*>)
        }
    }

    /**
     * Reports whether the database in primary is open. When it is not, a DatabaseRetry for this
     * instance is posted to the main thread and false is returned at once, so every failing call
     * queues another retry.
     */
    fun isDatabaseReady(): Boolean {
        val database = primary as SQLiteDatabase?
        if (database != null && database.isOpen) {
            return true
        }
        Handler(Looper.getMainLooper()).post(DatabaseRetry(this))
        SdkLogger.error("IterableTaskStorage", "Database not initialized or is closed")
        return false
    }

    /**
     * Tracks names without a set for the first two: they sit in secondary and tertiary, and only a
     * third distinct name creates the HashSet. Example: the names a, b, c, a give false, false,
     * false, true; at c the set is seeded with a and b before c is added.
     */
    fun isDuplicate(name: String): Boolean {
        val first = secondary as String?
        if (first == null) {
            secondary = name
            return false
        }
        if (name == first) {
            return true
        }
        val second = tertiary as String?
        if (second == null) {
            tertiary = name
            return false
        }
        if (name == second) {
            return true
        }
        if (quaternary as HashSet<*>? == null) {
            val seen = HashSet<String>(16)
            quaternary = seen
            seen.add(secondary as String)
            (quaternary as HashSet<String>).add(tertiary as String)
        }
        // HashSet.add returns false for a name already present, which is the duplicate case.
        return !(quaternary as HashSet<String>).add(name)
    }

    /**
     * Registers a manager under its fragment's who. An existing non-null entry wins and the call
     * does nothing, while a null entry is replaced.
     */
    fun makeActive(manager: FragmentStateManager) {
        val fragment = manager.zzc_2
        val who = fragment.zzad_2
        val active = secondary as HashMap<String?, FragmentStateManager?>
        if (active[who] != null) return
        active[fragment.zzad_2] = manager
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Added fragment to active set $fragment")
        }
    }

    /**
     * Marks a manager inactive. The zzm call on quaternary runs before the identity check, so it
     * happens even when a different manager now owns the who.
     */
    fun makeInactive(manager: FragmentStateManager) {
        val fragment = manager.zzc_2
        if (fragment.zzba_2) {
            (quaternary as FragmentManagerViewModel).zzm(fragment)
        }
        val active = secondary as HashMap<String?, FragmentStateManager?>
        // Only the exact manager instance registered under this who is deactivated. A different or
        // missing entry leaves the map as it is.
        if (active[fragment.zzad_2] !== manager) return
        // The key is kept with a null value rather than removed, which is why the other active-set
        // methods meet null entries.
        if (active.put(fragment.zzad_2, null) == null) return
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Removed fragment from active set $fragment")
        }
    }

    /**
     * Translates a child window index and period id into the composite's space and refreshes the
     * cached dispatchers. It returns false, telling the caller to drop the event, when a non-null
     * period id has no mapping; a null period id is passed through as null.
     */
    fun refreshEventDispatchers(windowIndex: Int, periodId: PeriodId?): Boolean {
        val childId = primary
        val source = quaternary as CompositeSource
        val mappedId: PeriodId?
        if (periodId != null) {
            mappedId = source.mapPeriodId(childId, periodId)
            if (mappedId == null) {
                return false
            }
        } else {
            mappedId = null
        }
        // The window index is always mapped, even when there is no period id.
        val mappedIndex = source.mapWindowIndex(windowIndex, childId)
        val sourceDispatcher = secondary as SourceEventDispatcher
        // Dispatchers are rebuilt only when the index or period changed, so a run of events for
        // the same period reuses one instance. New dispatchers share the composite's listener
        // lists and use a time offset of 0.
        if (sourceDispatcher.windowIndex != mappedIndex || !MediaUtil.areEqual(sourceDispatcher.periodId, mappedId)) {
            secondary = SourceEventDispatcher(source.sourceEventDispatcher.listeners, mappedIndex, mappedId, 0L)
        }
        val drmDispatcher = tertiary as DrmEventDispatcher
        if (drmDispatcher.windowIndex != mappedIndex || !MediaUtil.areEqual(drmDispatcher.periodId, mappedId)) {
            tertiary = DrmEventDispatcher(source.drmEventDispatcher.listeners, mappedIndex, mappedId)
        }
        return true
    }

    /**
     * Maps the start and end times into the composite timeline. When both are unchanged, the same
     * object is returned and no copy is made.
     */
    fun mapLoadData(loadData: LoadData): LoadData {
        val startTime = loadData.startTimeMs
        val source = quaternary as CompositeSource
        val childId = primary
        val mappedStart = source.mapMediaTime(startTime, childId)
        val endTime = loadData.endTimeMs
        val mappedEnd = source.mapMediaTime(endTime, childId)
        if (mappedStart == loadData.startTimeMs && mappedEnd == endTime) {
            return loadData
        }
        return LoadData(
            loadData.dataType,
            loadData.trackType,
            loadData.trackFormat,
            loadData.selectionReason,
            loadData.selectionData,
            mappedStart,
            mappedEnd
        )
    }

    /**
     * Prepares a pager's inner list. It sets the list's accessibility importance to 2 and installs
     * a DataObserver for this instance in tertiary. The pager itself is set to 1 only while it is
     * still 0, so a value chosen elsewhere is kept.
     */
    fun onRecyclerViewInit(recyclerView: RecyclerView) {
        ViewAccessibility.setImportance(recyclerView, 2)
        tertiary = DataObserver(1, this)
        val viewPager = quaternary as ViewPager2
        if (ViewAccessibility.getImportance(viewPager) == 0) {
            ViewAccessibility.setImportance(viewPager, 1)
        }
    }

    /**
     * Routes a parsed deep-link object by its type, and does nothing when there is no type. Video
     * and class links need an id key, and getString throws JSONException without one.
     */
    fun openDeepLink(json: JSONObject, navController: NavigationController) {
        if (json.has("type")) {
            val type = json.getString("type")
            if (type == "video" || type == "classes") {
                (primary as AppNavigator).openClass(navController, json.getString("id"))
            } else {
                val navigator = primary as AppNavigator
                // Nutrition and lifestyle links navigate only when a url key is present and not
                // blank.
                if (type == "nutrition") {
                    if (json.has("url")) {
                        if (!json.getString("url").isBlank()) {
                            navigator.openNutrition(navController, json.getString("url"))
                        }
                    }
                } else if (type == "lifestyle") {
                    if (json.has("url")) {
                        if (!json.getString("url").isBlank()) {
                            navigator.openLifestyle(navController, json.getString("url"))
                        }
                    }
                } else if ((type == "watchlists" || type == "watchlist") && json.has("id")) {
                    if (!json.getString("id").isBlank()) {
                        val id = json.getString("id")
                        val ownerId = json.getString("ownerId")
                        val playlist = Playlist(
                            id = id.toLongOrNull() ?: -1L,
                            type = PlaylistType.SHARED_PLAYLIST,
                            isReadOnly = true,
                            ownerId = ownerId
                        )
                        val playlistJson = try {
                            JsonProvider.moshi.adapter(Playlist::class.java).toJson(playlist)
                        } catch (e: Exception) {
                            null
                        }
                        navigator.openPlaylist(navController, playlistJson.toString())
                    }
                }
            }
        }
    }

    /**
     * Routes the path segments of an app link. Index 0 is never read. Sizes 2, 3 and 4 are
     * handled, and any other size, a null list or an empty list does nothing.
     */
    fun openPathSegments(
        list: List<String>?,
        navController: NavigationController,
        bottomNavigationInterface: BottomNavigationInterface,
    ) {
        if (list != null && !list.isEmpty()) {
            val size = list.size
            val navigator = primary as AppNavigator
            // Two segments name a section. Nutrition and lifestyle go to fixed destinations with
            // an empty title; classes, profile and refer-a-friend open directly; the rest go to a
            // playlist or program screen, and unknown names do nothing.
            if (size == 2) {
                val segment = list[1]
                if (segment == "nutrition") {
                    val activity = bottomNavigationInterface as MainActivity
                    val bundle = Bundle()
                    bundle.putString("title", "")
                    activity.navigateToDestination(2131362598, bundle)
                } else if (segment == "lifestyle") {
                    val activity = bottomNavigationInterface as MainActivity
                    val bundle = Bundle()
                    bundle.putString("title", "")
                    activity.navigateToDestination(2131362393, bundle)
                } else if (segment == "classes") {
                    (bottomNavigationInterface as MainActivity).openClasses()
                } else if (segment == "profile") {
                    navigator.openProfile(navController)
                } else if (segment == "refer-a-friend") {
                    navigator.openReferAFriend(navController)
                } else {
                    // The context is needed only here, to load the localized titles of the
                    // built-in playlists.
                    val context = secondary as Context
                    when (segment) {
                        "favorite" -> {
                            (bottomNavigationInterface as MainActivity).openClasses()
                            // The classes tab opens first, so the playlist screen sits on top of
                            // it. Each built-in playlist is read-only and is serialized to JSON
                            // for openPlaylist, with an empty string if serialization fails.
                            val playlist = Playlist(
                                title = context.resources.getString(2131951942),
                                type = PlaylistType.FAVOURITES,
                                isReadOnly = true
                            )
                            val playlistJson = try {
                                JsonProvider.moshi.adapter(Playlist::class.java).toJson(playlist)
                            } catch (e: Exception) {
                                null
                            }
                            navigator.openPlaylist(navController, playlistJson ?: "")
                        }
                        "resume" -> {
                            (bottomNavigationInterface as MainActivity).openClasses()
                            val playlist = Playlist(
                                title = context.resources.getString(2131952241),
                                type = PlaylistType.CONTINUE_WATCHING,
                                isReadOnly = true
                            )
                            val playlistJson = try {
                                JsonProvider.moshi.adapter(Playlist::class.java).toJson(playlist)
                            } catch (e: Exception) {
                                null
                            }
                            navigator.openPlaylist(navController, playlistJson ?: "")
                        }
                        "recommended" -> {
                            (bottomNavigationInterface as MainActivity).openClasses()
                            val playlist = Playlist(
                                title = context.resources.getString(2131952213),
                                type = PlaylistType.RECOMMENDED,
                                isReadOnly = true
                            )
                            val playlistJson = try {
                                JsonProvider.moshi.adapter(Playlist::class.java).toJson(playlist)
                            } catch (e: Exception) {
                                null
                            }
                            navigator.openPlaylist(navController, playlistJson ?: "")
                        }
                        "downloads" -> {
                            (bottomNavigationInterface as MainActivity).openClasses()
                            val playlist = Playlist(
                                title = context.resources.getString(2131951828),
                                type = PlaylistType.DOWNLOADS,
                                isReadOnly = true
                            )
                            val playlistJson = try {
                                JsonProvider.moshi.adapter(Playlist::class.java).toJson(playlist)
                            } catch (e: Exception) {
                                null
                            }
                            navigator.openPlaylist(navController, playlistJson ?: "")
                        }
                        "program", "programs" -> navigator.openPrograms(navController)
                        "my-class-lists" -> navigator.openMyClassLists(navController)
                    }
                }
            }
            // Three segments add a detail. For programs the slug becomes a title, so
            // strength-basics opens a program titled strength basics. Account sub-pages map to
            // their own screens, and unknown values do nothing.
            if (list.size == 3) {
                val last = list[2]
                when (list[1]) {
                    "nutrition" -> navigator.openNutrition(navController, "/$last")
                    "lifestyle" -> navigator.openLifestyle(navController, "/$last")
                    "program", "programs" ->
                        navigator.openProgram(navController, title = last.replace("-", " ").trim())
                    "profile" -> navigator.openProfile(navController)
                    "my-mwh" -> navigator.openMyMwh(navController, last)
                    "account" -> when (last) {
                        "personal-information" -> navigator.openPersonalInformation(navController)
                        "change-password" -> navigator.openChangePassword(navController)
                        "billing-&-membership" -> navigator.openBillingAndMembership(navController)
                        "refer-a-friend" -> navigator.openReferAFriend(navController)
                    }
                }
            }
            // Four segments carry an id at index 2. Events open the class as a live video, and
            // my-class-list links also take the owner id at index 3.
            if (list.size == 4) {
                when (list[1]) {
                    "classes" -> (primary as AppNavigator).openClass(navController, list[2])
                    "event" -> {
                        val videoType = VideoType.LIVE.value
                        (primary as AppNavigator).openClass(navController, list[2], videoType = videoType)
                    }
                    "category", "creator" -> navigator.openProgram(navController, list[2])
                    "my-class-list", "my-class-lists" -> {
                        val id = list[2]
                        val ownerId = list[3]
                        // Builds the same shared read-only playlist as the watchlist deep link,
                        // with -1 when the id is not numeric.
                        val playlist = Playlist(
                            id = id.toLongOrNull() ?: -1L,
                            type = PlaylistType.SHARED_PLAYLIST,
                            isReadOnly = true,
                            ownerId = ownerId
                        )
                        val playlistJson = try {
                            JsonProvider.moshi.adapter(Playlist::class.java).toJson(playlist)
                        } catch (e: Exception) {
                            null
                        }
                        navigator.openPlaylist(navController, playlistJson.toString())
                    }
                }
            }
        }
    }

    /**
     * Runs the event through the processors in order, each one getting the previous one's output.
     */
    fun processEvent(event: SentryEvent, hint: Hint, processors: List<*>): SentryEvent? {
        val options = primary as SentryOptions
        var current: SentryEvent = event
        for (item in processors) {
            val processor = item as EventProcessor
            // A processor that throws is logged and passed over: the event it received goes on
            // unchanged to the next processor.
            val processed = try {
                processor.process(current, hint)
            } catch (e: Throwable) {
                options.logger.log(
                    SentryLevel.ERROR,
                    e,
                    "An exception occurred while processing event by processor: %s",
                    processor.javaClass.name
                )
                current
            }
            // A null result ends the chain, records one lost error event with the processor
            // reason, and makes the caller drop the event.
            if (processed == null) {
                options.logger.log(SentryLevel.DEBUG, "Event was dropped by a processor: %s", processor.javaClass.name)
                options.clientReportRecorder.recordLostEvent(DiscardReason.EVENT_PROCESSOR, DataCategory.Error)
                return null
            }
            current = processed
        }
        return current
    }

    /**
     * Works the same way as processEvent, but losses are counted under the transaction category.
     */
    fun processTransaction(transaction: SentryTransaction, hint: Hint, processors: List<*>): SentryTransaction? {
        val options = primary as SentryOptions
        var current: SentryTransaction = transaction
        for (item in processors) {
            val processor = item as EventProcessor
            val processed = try {
                processor.process(current, hint)
            } catch (e: Throwable) {
                options.logger.log(
                    SentryLevel.ERROR,
                    e,
                    "An exception occurred while processing transaction by processor: %s",
                    processor.javaClass.name
                )
                current
            }
            if (processed == null) {
                options.logger.log(
                    SentryLevel.DEBUG,
                    "Transaction was dropped by a processor: %s",
                    processor.javaClass.name
                )
                options.clientReportRecorder.recordLostEvent(DiscardReason.EVENT_PROCESSOR, DataCategory.Transaction)
                return null
            }
            current = processed
        }
        return current
    }

    /**
     * Picks one endpoint among the non-excluded candidates that share the leading priority after
     * sorting. It weights the choice by endpoint weight and remembers it for each group.
     */
    fun selectBaseUrl(candidates: FixedList<*>): ServiceEndpoint? {
        val available = applyExclusions(candidates)
        // With zero or one candidate left there is nothing to choose, so the first element or null
        // is returned.
        if (available.size < 2) {
            return IterableHelpers.getFirst(null, available) as ServiceEndpoint?
        }
        // After sorting, the loop collects the leading run whose priority equals the first
        // endpoint's, as pairs of location and weight.
        Collections.sort(available, SelectorComparator(20))
        val samePriority = ArrayList<Pair<String, Int>>()
        var i = 0
        val priority = available[0].priority
        var index = 0
        while (index < available.size) {
            val endpoint = available[index]
            if (priority == endpoint.priority) {
                samePriority.add(Pair(endpoint.serviceLocation, endpoint.weight))
                index++
                continue
            }
            // When the run stops after a single endpoint, that endpoint wins without a random
            // draw.
            if (samePriority.size == 1) {
                return available[0]
            }
            break
        }
        // The pair list serves as the cache key, so the same group of locations and weights keeps
        // returning the endpoint drawn the first time.
        val selections = tertiary as HashMap<Any?, Any?>
        var selected = selections[samePriority] as ServiceEndpoint?
        if (selected == null) {
            // Weighted random pick among the endpoints sharing the best priority, remembered per group.
            val group = available.subList(0, samePriority.size)
            var totalWeight = 0
            for (j in 0 until group.size) {
                totalWeight += group[j].weight
            }
            // The weights must sum to more than zero, because Random.nextInt rejects a bound of 0.
            // Example: weights 3 and 1 give a total of 4; draws 0 to 2 fall below 3 and select the
            // first endpoint, and a draw of 3 selects the second.
            val randomValue = (quaternary as Random).nextInt(totalWeight)
            var cumulative = 0
            while (true) {
                // Reached only if no cumulative sum exceeded the draw; the group's last endpoint
                // is used then.
                if (i >= group.size) {
                    selected = IterableHelpers.getLast(group) as ServiceEndpoint?
                    break
                }
                val candidate = group[i]
                selected = candidate
                cumulative += candidate.weight
                if (randomValue < cumulative) {
                    break
                }
                i++
            }
            selections[samePriority] = selected
            return selected
        }
        return selected
    }

    /**
     * Stores or clears the saved state for one fragment who. It returns the bundle that was there
     * before, or null.
     */
    fun setSavedState(bundle: Bundle?, who: String): Bundle? {
        val savedStates = tertiary as HashMap<String, Bundle>
        val result: Bundle? = if (bundle != null) {
            savedStates.put(who, bundle)
        } else {
            savedStates.remove(who)
        }
        return result
    }

    /**
     * Builds a share link for a custom playlist, and does nothing for a null result. The same deep
     * link goes into the desktop, Android and iOS parameters, and the title and first thumbnail
     * default to empty strings.
     */
    fun sharePlaylist(result: PlaylistResult?, callback: Function2<*, *, *>) {
        if (result != null) {
            val deepLink =
                "https://app.example/my-class-lists/${result.customPlaylistId}/${result.ownerExternalId}"

            val segment = tertiary as ShareLinkOptions
            segment.putParameter("\$desktop_url", deepLink)
            segment.putParameter("\$android_url", deepLink)
            segment.putParameter("\$ios_url", deepLink)

            val branch = quaternary as ShareableContent
            branch.title = result.title ?: ""
            branch.imageUrl = result.thumbnails.firstOrNull() ?: ""

            val metadata = ShareMetadata()
            val imageUrl = result.thumbnails.firstOrNull() ?: ""
            val map = metadata.customMetadata
            map["imageUrl"] = imageUrl
            map["id"] = result.customPlaylistId.toString()
            map["ownerId"] = result.ownerExternalId
            map["type"] = "watchlist"
            map["url"] = result.shareablePath
            branch.metadata = metadata

            // Link generation uses the context in secondary. The callback is wrapped by zzy with 3
            // here, while shareContent wraps it with 2.
            branch.generateLink(
                secondary as Context,
                segment,
                zzy(callback, 3)
            )
        }
    }

    /**
     * Builds a share link for any content. A blank id makes the link the title itself; otherwise
     * the base address, type and id are joined.
     */
    fun shareContent(type: String, title: String, id: String, callback: Function2<*, *, *>) {
        val link = if (id.isBlank()) {
            title
        } else {
            TextJoin.join("https://app.example/", type, id)
        }
        val segment = tertiary as ShareLinkOptions
        segment.putParameter("\$desktop_url", link)
        segment.putParameter("\$android_url", link)
        segment.putParameter("\$ios_url", link)
        val branch = quaternary as ShareableContent
        branch.title = title
        val metadata = ShareMetadata()
        val map = metadata.customMetadata
        map["title"] = title
        // The url entry holds the raw id, not the joined link.
        map["url"] = id
        map["type"] = type
        branch.metadata = metadata
        branch.generateLink(secondary as Context, segment, zzy(callback, 2))
    }

    override fun onDrmSessionManagerError(windowIndex: Int, periodId: PeriodId?, error: Exception) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (tertiary as DrmEventDispatcher).sessionManagerError(error)
        }
    }

    /**
     * Returns whether scope data should be merged, as the hint decides. When it should not, the
     * event id is logged as cached.
     */
    fun shouldApplyScopeData(event: SentryBaseEvent, hint: Hint): Boolean {
        if (HintChecks.shouldApplyScopeData(hint)) {
            return true
        }
        (primary as SentryOptions).logger.log(
            SentryLevel.DEBUG,
            "Event was cached so not applying scope: %s",
            event.zza_2
        )
        return false
    }

    /**
     * Rebuilds the pager's page actions from scratch. All four are removed first, each removal
     * followed by notifyChanged, and then only the actions that fit the current item are added
     * back.
     */
    fun updatePageAccessibilityActions() {
        var actionIdPageBackward = android.R.id.accessibilityActionPageLeft
        val viewPager = quaternary as ViewPager2
        ViewAccessibilityActions.removeAction(viewPager, android.R.id.accessibilityActionPageLeft)
        ViewAccessibilityActions.notifyChanged(viewPager, 0)
        ViewAccessibilityActions.removeAction(viewPager, android.R.id.accessibilityActionPageRight)
        ViewAccessibilityActions.notifyChanged(viewPager, 0)
        ViewAccessibilityActions.removeAction(viewPager, android.R.id.accessibilityActionPageUp)
        ViewAccessibilityActions.notifyChanged(viewPager, 0)
        ViewAccessibilityActions.removeAction(viewPager, android.R.id.accessibilityActionPageDown)
        ViewAccessibilityActions.notifyChanged(viewPager, 0)
        // With no adapter, no items or zzaq false, the pager ends with no page actions at all.
        if (viewPager.adapter == null) return
        val itemCount = viewPager.adapter!!.zzb()
        if (itemCount == 0) return
        if (!viewPager.zzaq) return
        val orientation = viewPager.orientation
        val backwardCommand = secondary as BackwardPageCommand
        val forwardCommand = primary as ForwardPageCommand
        if (orientation == 0) {
            // When zzaf.zzab() returns 1, left and right swap: forward becomes page-left and
            // backward becomes page-right.
            val isRtl = viewPager.zzaf.zzab() == 1
            val actionIdPageForward =
                if (isRtl) android.R.id.accessibilityActionPageLeft else android.R.id.accessibilityActionPageRight
            if (isRtl) {
                actionIdPageBackward = android.R.id.accessibilityActionPageRight
            }
            // Forward is offered only below the last index, and backward only above 0. With 3
            // items, zzd at 0 gives only forward and zzd at 2 gives only backward.
            if (viewPager.zzd < itemCount - 1) {
                ViewAccessibilityActions.replaceAction(viewPager, AccessibilityAction(actionIdPageForward), forwardCommand)
            }
            if (viewPager.zzd > 0) {
                ViewAccessibilityActions.replaceAction(viewPager, AccessibilityAction(actionIdPageBackward), backwardCommand)
            }
        } else {
            // Vertical pagers use page-down for forward and page-up for backward, with the same
            // bounds.
            if (viewPager.zzd < itemCount - 1) {
                ViewAccessibilityActions.replaceAction(
                    viewPager,
                    AccessibilityAction(android.R.id.accessibilityActionPageDown),
                    forwardCommand
                )
            }
            if (viewPager.zzd > 0) {
                ViewAccessibilityActions.replaceAction(
                    viewPager,
                    AccessibilityAction(android.R.id.accessibilityActionPageUp),
                    backwardCommand
                )
            }
        }
    }

    /**
     * Stores the collected annotations under the method signature in the owner's zzb_2 map. An
     * empty list stores nothing, and a non-empty one replaces any list already there.
     */
    fun commitAnnotations() {
        val annotations = secondary as ArrayList<*>
        if (!annotations.isEmpty()) {
            ((tertiary as zzdd).zzb_2 as HashMap<Any?, Any?>).put(primary as MethodSignatureKey, annotations)
        }
    }

    /**
     * Returns a collector for one parameter, keyed by the method signature plus @ and the index,
     * so a signature s gets the keys s@0, s@1 and so on.
     */
    fun parameterAnnotationVisitor(index: Int, classId: ClassIdentifier, source: SourceInfo): AnnotationCollector {
        val signature = primary as MethodSignatureKey
        val parameterSignature = MethodSignatureKey(signature.signature + "@" + index)
        val owner = quaternary as zzdd
        // An existing list for the key is reused, so two visitors for the same parameter append to
        // one list.
        var annotations = (owner.zzb_2 as HashMap<Any?, Any?>)[parameterSignature] as MutableList<Any?>?
        if (annotations == null) {
            annotations = ArrayList()
            (owner.zzb_2 as HashMap<Any?, Any?>)[parameterSignature] = annotations
        }
        return AnnotationCollector.create(owner.zzc_2 as AnnotationCollector, classId, source, annotations)
    }

    /**
     * The child shares this scope's evaluator and falls back to this scope for the names it lacks.
     */
    fun createChildScope(): SentryClient {
        return SentryClient(this, secondary as Evaluator)
    }

    /**
     * Returns the cached bundle, loading it on first use from the preference named by primary. The
     * stored form is a JSON array of objects with the keys n, t and v; for example, n count, t l,
     * v 5 becomes putLong(count, 5).
     */
    fun loadBundle(): Bundle? {
        if (tertiary as Bundle? == null) {
            val store = quaternary as AnalyticsStore
            val serialized = store.preferences().getString(primary as String, null)
            if (serialized != null) {
                try {
                    val bundle = Bundle()
                    val array = JSONArray(serialized)
                    for (i in 0 until array.length()) {
                        // Errors inside one entry drop only that entry, and the rest of the array
                        // is still read.
                        try {
                            val entry = array.getJSONObject(i)
                            val name = entry.getString("n")
                            val type = entry.getString("t")
                            // "s" string, "d" double, "l" long
                            when (type) {
                                "s" -> bundle.putString(name, entry.getString("v"))
                                "d" -> bundle.putDouble(name, entry.getString("v").toDouble())
                                "l" -> bundle.putLong(name, entry.getString("v").toLong())
                                else -> {
                                    val log = (store.service as AnalyticsRuntime).log
                                    AnalyticsRuntime.checkInitialized(log)
                                    log.warning.messageWithValue(type, "Unrecognized persisted bundle type. Type")
                                }
                            }
                        } catch (e: JSONException) {
                            val log = (store.service as AnalyticsRuntime).log
                            AnalyticsRuntime.checkInitialized(log)
                            log.warning.message("Error reading value from SharedPreferences. Value dropped")
                        } catch (e: NumberFormatException) {
                            val log = (store.service as AnalyticsRuntime).log
                            AnalyticsRuntime.checkInitialized(log)
                            log.warning.message("Error reading value from SharedPreferences. Value dropped")
                        }
                    }
                    // The parsed bundle is cached even when every entry was dropped, which leaves
                    // it empty.
                    tertiary = bundle
                } catch (e: JSONException) {
                    // A stored string that is not a JSON array loses all its values and leaves the
                    // cache unset.
                    val log = (store.service as AnalyticsRuntime).log
                    AnalyticsRuntime.checkInitialized(log)
                    log.warning.message("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }
            // When nothing was stored or nothing was parsed, the default bundle in secondary is
            // used. When that is null too, tertiary stays null and the next call reads the
            // preferences again.
            if (tertiary as Bundle? == null) {
                tertiary = secondary as Bundle?
            }
        }
        return tertiary as Bundle?
    }

    /**
     * Evaluates one statement with this instance as the variable scope.
     */
    fun evaluate(statement: zzp): zzp {
        return (secondary as Evaluator).evaluate(this, statement)
    }

    /**
     * Persists the bundle under the key in primary and caches it. A null bundle is treated as
     * empty, and an empty bundle removes the key instead of writing an empty array.
     */
    fun saveBundle(bundle: Bundle?) {
        var values = bundle
        if (values == null) {
            values = Bundle()
        }
        val store = quaternary as AnalyticsStore
        val editor = store.preferences().edit()
        val size = values.size()
        val key = primary as String
        if (size == 0) {
            editor.remove(key)
        } else {
            val array = JSONArray()
            // Only String, Long and Double values are written, each as its text plus a type tag.
            // Anything else, an Int included, is logged and skipped, and null values are skipped
            // silently.
            for (name in values.keySet()) {
                val value = values.get(name)
                if (value != null) {
                    try {
                        val entry = JSONObject()
                        entry.put("n", name)
                        entry.put("v", value.toString())
                        if (value is String) {
                            entry.put("t", "s")
                        } else if (value is Long) {
                            entry.put("t", "l")
                        } else {
                            if (value !is Double) {
                                val log = (store.service as AnalyticsRuntime).log
                                AnalyticsRuntime.checkInitialized(log)
                                log.warning.messageWithValue(
                                    value.javaClass,
                                    "Cannot serialize bundle value to SharedPreferences. Type"
                                )
                                continue
                            }
                            entry.put("t", "d")
                        }
                        array.put(entry)
                    } catch (e: JSONException) {
                        val log = (store.service as AnalyticsRuntime).log
                        AnalyticsRuntime.checkInitialized(log)
                        log.warning.messageWithValue(e, "Cannot serialize bundle value to SharedPreferences")
                    }
                }
            }
            // If every value was skipped, an empty array is still written, and loadBundle will
            // then return an empty bundle rather than the default.
            editor.putString(key, array.toString())
        }
        // apply() writes asynchronously, so the preference may not be on disk yet when this
        // returns.
        editor.apply()
        // The cache holds the bundle as given, skipped values included, so it can differ from what
        // a later process reads back.
        this.tertiary = values
    }

    /**
     * Runs the block's statements in iteration order and returns the last result. An empty block
     * returns zzp.zzo, and a result that is a zzh stops the loop early and is returned.
     */
    fun evaluateBlock(block: com.google.android.gms.internal.measurement.zzf): zzp {
        var result = zzp.zzo
        val iterator = block.zzaf()
        while (iterator.hasNext()) {
            val statement = block.zzad(iterator.next() as Int)
            result = (secondary as Evaluator).evaluate(this, statement)
            if (result is com.google.android.gms.internal.measurement.zzh) {
                break
            }
        }
        return result
    }

    /**
     * Looks the name up here, then in each parent in turn. Reaching a scope with no parent throws
     * IllegalArgumentException naming the variable. The map in quaternary is not consulted.
     */
    fun getVariable(name: String): zzp? {
        val variables = tertiary as HashMap<*, *>
        if (variables.containsKey(name)) {
            return variables[name] as zzp?
        }
        val parent = primary as SentryClient?
        if (parent == null) {
            throw IllegalArgumentException(TextConcat.concat(name, " is not defined"))
        }
        return parent.getVariable(name)
    }

    /**
     * Declares the name in this scope only, shadowing any parent binding. Names in quaternary are
     * left alone, and a null value removes the local binding.
     */
    fun defineVariable(name: String, value: zzp?) {
        if ((quaternary as HashMap<*, *>).containsKey(name)) {
            return
        }
        val variables = tertiary as HashMap<String, zzp>
        if (value == null) {
            variables.remove(name)
            return
        }
        variables[name] = value
    }

    /**
     * A name that is not bound here but is bound in some ancestor is updated in that ancestor;
     * otherwise it is written locally, so assigning an undeclared name creates it in this scope.
     * Example: with x only in the parent, assigning x in the child changes the parent's x.
     */
    fun assignVariable(name: String, value: zzp?) {
        val variables = tertiary as HashMap<String, zzp>
        if (!variables.containsKey(name)) {
            val parent = primary as SentryClient?
            if (parent != null && parent.hasVariable(name)) {
                parent.assignVariable(name, value)
                return
            }
        }
        // Names listed in quaternary are never written or removed here.
        if ((quaternary as HashMap<*, *>).containsKey(name)) {
            return
        }
        if (value == null) {
            variables.remove(name)
            return
        }
        variables[name] = value
    }

    /**
     * Walks the parent chain, looking only at each scope's own variable map.
     */
    fun hasVariable(name: String): Boolean {
        if ((tertiary as HashMap<*, *>).containsKey(name)) {
            return true
        }
        val parent = primary as SentryClient?
        if (parent != null) {
            return parent.hasVariable(name)
        }
        return false
    }

    /**
     * Adds a fragment to the added list, throwing IllegalStateException if it is already there,
     * and then sets its zzaj_2 flag.
     */
    fun addFragment(fragment: Fragment) {
        if ((primary as ArrayList<*>).contains(fragment)) {
            throw IllegalStateException("Fragment already added: $fragment")
        }
        // The change holds the list's lock, the same lock getAddedFragments takes to copy the
        // list.
        synchronized(primary as ArrayList<*>) {
            (primary as ArrayList<Fragment>).add(fragment)
        }
        fragment.zzaj_2 = true
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (secondary as SourceEventDispatcher).downstreamFormatChanged(mapLoadData(loadData))
        }
    }

    /**
     * Filters candidates against two exclusion maps whose values are expiry times on the
     * elapsedRealtime clock: one keyed by service location in primary, and one keyed by priority
     * in secondary.
     */
    fun applyExclusions(candidates: FixedList<*>): ArrayList<ServiceEndpoint> {
        val now = SystemClock.elapsedRealtime()
        val excludedLocations = primary as HashMap<Any?, Any?>
        // Expired entries are pruned first, so an exclusion ending at 5000 no longer blocks
        // anything once the clock reads 5000 or later.
        removeExpired(now, excludedLocations)
        val excludedPriorities = secondary as HashMap<Any?, Any?>
        removeExpired(now, excludedPriorities)
        val result = ArrayList<ServiceEndpoint>()
        // Candidate order is kept; selectBaseUrl sorts the result afterwards.
        for (i in 0 until candidates.size) {
            val endpoint = candidates[i] as ServiceEndpoint
            if (!excludedLocations.containsKey(endpoint.serviceLocation) &&
                !excludedPriorities.containsKey(endpoint.priority)
            ) {
                result.add(endpoint)
            }
        }
        return result
    }

    /**
     * Merges scope data into an event without overwriting what the event already has. A null scope
     * changes nothing.
     */
    fun applyScope(event: SentryBaseEvent, scope: Scope?) {
        if (scope != null) {
            // These first two fields are filled from the scope only when the event leaves them
            // null.
            if (event.zzd == null) {
                event.zzd = scope.zze
            }
            if (event.zzah == null) {
                event.zzah = scope.zzd
            }
            val tags = event.zzad
            val scopeTags = scope.zzh
            // The event gets a copy of the scope's tags when it has none; otherwise only missing
            // keys are added, so an event tag beats a scope tag with the same key.
            if (tags == null) {
                val map = HashMap(MapCopies.copyOf(scopeTags))
                event.zzad = HashMap(map)
            } else {
                for (entry in (MapCopies.copyOf(scopeTags) as Map<*, *>).entries) {
                    if (!tags.containsKey(entry.key)) {
                        tags.put(entry.key as String, entry.value as String)
                    }
                }
            }
            val breadcrumbs = event.zzal
            val scopeBreadcrumbs = scope.zzg
            // Breadcrumbs are appended without removing duplicates, then re-sorted with the
            // comparator that the options constructor stored in quaternary.
            if (breadcrumbs == null) {
                val list = ArrayList(scopeBreadcrumbs)
                event.zzal = ArrayList(list)
            } else if (!scopeBreadcrumbs.isEmpty()) {
                breadcrumbs.addAll(scopeBreadcrumbs)
                Collections.sort(breadcrumbs, quaternary as zzbv)
            }
            // Extras follow the same rule as tags: the event's own keys win.
            val extras = event.zzan
            val scopeExtras = scope.zzi
            if (extras == null) {
                val map = HashMap(scopeExtras)
                event.zzan = HashMap(map)
            } else {
                for (entry in (scopeExtras as Map<*, *>).entries) {
                    if (!extras.containsKey(entry.key)) {
                        extras.put(entry.key as String, entry.value)
                    }
                }
            }
            // The scope's contexts are copied first and added only under keys the event lacks.
            for (entry in Contexts(scope.zzo).entries) {
                val key = entry.key
                val contexts = event.zzb
                if (!contexts.containsKey(key)) {
                    contexts.put(entry.key as String, entry.value)
                }
            }
        }
    }

    /**
     * Builds the record only when all four slots are set, naming every missing one in the message.
     * With primary and quaternary null, the message reads Missing required properties: platform
     * jailbroken.
     */
    fun buildOperatingSystem(): OperatingSystemInfo {
        var missing = if (primary as Int? == null) {
            " platform"
        } else {
            ""
        }
        if (secondary as String? == null) {
            missing = missing + " version"
        }
        if (tertiary as String? == null) {
            missing = TextConcat.concat(missing, " buildVersion")
        }
        if (quaternary as Boolean? == null) {
            missing = TextConcat.concat(missing, " jailbroken")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return OperatingSystemInfo(primary as Int?, secondary as String?, tertiary as String?, quaternary as Boolean?)
    }

    /**
     * Packs the event, session, profile and attachments, in that order, into one envelope. It
     * returns null when none of them was given.
     */
    fun buildEnvelope(
        event: SentryBaseEvent?,
        attachments: ArrayList<*>?,
        session: Session?,
        traceContext: TraceContext?,
        profilingTraceData: ProfilingTraceData?,
    ): Envelope? {
        val items = ArrayList<SentryEnvelopeItem>()
        val options = primary as SentryOptions
        var sentryId: SentryId?
        if (event != null) {
            val serializer = options.serializer
            com.bumptech.glide.zzc.zzak(serializer, "ISerializer is required.")
            // Serialization is deferred and memoized, so the header and the item both read from
            // the same memoized bytes.
            val cachedItem = MemoizedBytes(SerializeCallable(serializer, 2, event))
            val itemType = SentryItemType.resolve(event)
            val header = SentryEnvelopeItemHeader(itemType, zzca(cachedItem, 2), "application/json", null, null)
            items.add(SentryEnvelopeItem(header, zzca(cachedItem, 3)))
            // The envelope id comes from the event when there is one.
            sentryId = event.zza_2
        } else {
            sentryId = null
        }
        if (session != null) {
            items.add(SentryEnvelopeItem.fromSession(options.serializer, session))
        }
        if (profilingTraceData != null) {
            val maxTraceFileSize = options.maxTraceFileSize
            val serializer = options.serializer
            val traceFile = profilingTraceData.zza
            val cachedItem = MemoizedBytes(zzcb(traceFile, maxTraceFileSize, profilingTraceData, serializer))
            val header = SentryEnvelopeItemHeader(
                SentryItemType.Profile,
                zzca(cachedItem, 0),
                "application-json",
                traceFile.name,
                null
            )
            items.add(SentryEnvelopeItem(header, zzca(cachedItem, 1)))
            // Without an event, the profile supplies the envelope id. With only a session or
            // attachments, the id stays null.
            if (sentryId == null) {
                sentryId = SentryId(profilingTraceData.zzav)
            }
        }
        // Each attachment is read lazily under the configured size limit, and its header carries
        // three values taken from that attachment.
        if (attachments != null) {
            for (item in attachments) {
                val attachment = item as Attachment
                val serializer = options.serializer
                val logger = options.logger
                val maxAttachmentSize = options.maxAttachmentSize
                val cachedItem = MemoizedBytes(zzcb(attachment, maxAttachmentSize, serializer, logger))
                val header = SentryEnvelopeItemHeader(
                    SentryItemType.Attachment,
                    zzca(cachedItem, 8),
                    attachment.zzd,
                    attachment.zzc,
                    attachment.zze
                )
                items.add(SentryEnvelopeItem(header, zzca(cachedItem, 9)))
            }
        }
        if (!items.isEmpty()) {
            val sdkVersion = options.sdkVersion
            val envelopeHeader = SentryEnvelopeHeader(sentryId, sdkVersion, traceContext)
            return Envelope(envelopeHeader, items)
        }
        return null
    }

    override fun onDrmSessionAcquired(windowIndex: Int, periodId: PeriodId?, state: Int) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (tertiary as DrmEventDispatcher).sessionAcquired(state)
        }
    }

    /**
     * Sends a ready envelope, calling hint.zza() before the transport. An IOException is logged
     * and SentryId.zzb is returned. Otherwise the result is the envelope header's event id, or
     * SentryId.zzb when the header has none.
     */
    fun captureEnvelope(envelope: Envelope, hint: Hint): SentryId {
        try {
            hint.zza()
            (secondary as io.sentry.transport.zzg).zzar(envelope, hint)
        } catch (e: IOException) {
            (primary as SentryOptions).logger.log(SentryLevel.ERROR, "Failed to capture envelope.", e)
            return SentryId.zzb
        }
        val eventId = (envelope.header as SentryEnvelopeHeader).zza
        if (eventId != null) {
            return eventId
        }
        return SentryId.zzb
    }

    /**
     * Captures an error event. Ignored exception types are dropped, scope data and processors are
     * applied, beforeSend and sampling may drop the event, and the session is updated. A dropped
     * event still sends an envelope when the session health changed, and the returned id is then
     * SentryId.zzb.
     */
    fun captureEvent(event: SentryEvent, scope: Scope?, hint: Hint): SentryId {
        var processedEvent: SentryEvent = event
        // Scope attachments are copied into the hint first, so they join the hint's attachments
        // that go out with the event.
        if (shouldApplyScopeData(event, hint) && scope != null) {
            val scopeAttachments = CopyOnWriteArrayList(scope.zzp)
            hint.zzb.addAll(scopeAttachments)
        }
        val logger = (primary as SentryOptions).logger
        logger.log(SentryLevel.DEBUG, "Capturing event: %s", event.zza_2)
        // An ExceptionMechanismException is unwrapped, so the ignore list is checked against the
        // exception it carries.
        var throwable = event.zzai
        if (throwable is ExceptionMechanismException) {
            throwable = throwable.zzb
        }
        if (throwable != null && (primary as SentryOptions).containsIgnoredExceptionForType(throwable)) {
            (primary as SentryOptions).logger.log(
                SentryLevel.DEBUG,
                "Event was dropped as the exception %s is ignored",
                throwable.javaClass
            )
            (primary as SentryOptions).clientReportRecorder
                .recordLostEvent(DiscardReason.EVENT_PROCESSOR, DataCategory.Error)
            return SentryId.zzb
        }
        val applyScope = shouldApplyScopeData(event, hint)
        var attachments: ArrayList<Attachment>? = null
        if (applyScope) {
            if (scope != null) {
                applyScope(event, scope)
                // The transaction name comes from the scope's transaction when there is one and
                // from scope.zzc otherwise. It is set only when the event has none.
                if (event.zzau == null) {
                    val transaction = scope.zzb
                    event.zzau = if (transaction != null) transaction.name else scope.zzc
                }
                if (event.zzav == null) {
                    val fingerprint = scope.zzf
                    event.zzav = if (fingerprint != null) ArrayList(fingerprint) else null
                }
                // A scope level, when set, always overrides the event's own level, unlike the
                // fields above.
                val level = scope.zza
                if (level != null) {
                    event.zzat = level
                }
                // The trace context is taken from the transaction's latest span, or from the
                // transaction itself, and only when the event has none.
                val transaction = scope.zzb
                var span: ISpan? = transaction
                if (transaction != null) {
                    val latestSpan = transaction.zzd()
                    if (latestSpan != null) {
                        span = latestSpan
                    }
                }
                val contexts = event.zzb
                if (contexts.zza() == null && span != null) {
                    contexts.zzb(span.zzn())
                }
                // Scope processors run before the global ones. A drop here returns SentryId.zzb
                // without touching the session.
                val scopedEvent = processEvent(event, hint, scope.zzj)
                if (scopedEvent == null) {
                    (primary as SentryOptions).logger.log(SentryLevel.DEBUG, "Event was dropped by applyScope")
                    return SentryId.zzb
                }
                processedEvent = scopedEvent
            }
        }
        // Global processors run even when no scope was applied.
        var eventToSend: SentryBaseEvent? =
            processEvent(processedEvent, hint, (primary as SentryOptions).eventProcessors)
        if (eventToSend != null) {
            val options = primary as SentryOptions
            // beforeSend may replace the event or return null to drop it. A throw is logged and
            // also drops the event.
            if (options.beforeSend != null) {
                try {
                    eventToSend = options.beforeSend!!.execute(eventToSend as SentryEvent, hint)
                } catch (e: Throwable) {
                    options.logger.log(
                        SentryLevel.ERROR,
                        "The BeforeSend callback threw an exception. It will be added as breadcrumb and continue.",
                        e
                    )
                    eventToSend = null
                }
            }
            if (eventToSend == null) {
                (primary as SentryOptions).logger.log(SentryLevel.DEBUG, "Event was dropped by beforeSend")
                (primary as SentryOptions).clientReportRecorder
                    .recordLostEvent(DiscardReason.BEFORE_SEND, DataCategory.Error)
            }
        }
        if (eventToSend == null) {
            return SentryId.zzb
        }
        // The session is cloned under the scope's lock before the update, which gives a
        // before-image to compare with.
        var sessionSnapshot: Session? = null
        if (scope != null) {
            synchronized(scope.zzm) {
                sessionSnapshot = scope.zzl?.clone()
            }
        }
        var updatedSession: Session? = null
        // The session is updated only when the hint allows scope data, through a SessionCallback
        // that carries this client, the event and the hint.
        if (HintChecks.shouldApplyScopeData(hint)) {
            if (scope != null) {
                updatedSession = scope.zzc(SessionCallback(this, eventToSend, hint, 6))
            } else {
                (primary as SentryOptions).logger.log(SentryLevel.INFO, "Scope is null on client.captureEvent")
            }
        }
        val options = primary as SentryOptions
        val sampleRate = options.sampleRate
        // An event survives sampling when the draw is at most the rate. With a rate of 0.25, a
        // draw of 0.6 drops the event and a draw of 0.1 keeps it.
        if (sampleRate != null) {
            val random = tertiary as SecureRandom?
            if (random != null && sampleRate < random.nextDouble()) {
                (primary as SentryOptions).logger.log(
                    SentryLevel.DEBUG,
                    "Event %s was dropped due to sampling decision.",
                    eventToSend.zza_2
                )
                (primary as SentryOptions).clientReportRecorder
                    .recordLostEvent(DiscardReason.SAMPLE_RATE, DataCategory.Error)
                eventToSend = null
            }
        }
        val previousSession = sessionSnapshot
        // The session counts as changed when there was no earlier snapshot, when it became Crashed
        // now, or when its zzc counter went from 0 or less to above 0. Example: a previous state
        // that is not crashed with counter 0, and an updated counter of 1, give true.
        val sessionChanged = if (updatedSession != null) {
            if (previousSession != null) {
                val crashed = Session.State.Crashed
                !((updatedSession.zzaf != crashed || previousSession.zzaf == crashed) &&
                    (updatedSession.zzc.get() <= 0 || previousSession.zzc.get() > 0))
            } else {
                true
            }
        } else {
            false
        }
        // A dropped event with an unchanged session sends nothing.
        if (eventToSend == null && !sessionChanged) {
            (primary as SentryOptions).logger.log(
                SentryLevel.DEBUG,
                "Not sending session update for dropped event as it did not cause the session health to change."
            )
            return SentryId.zzb
        }
        // When the event was dropped but the session changed, the id stays SentryId.zzb while the
        // session still goes out.
        var sentryId: SentryId = eventToSend?.zza_2 ?: SentryId.zzb
        try {
            val transaction = scope?.zzb
            // The trace context is taken from the scope's transaction, if there is one.
            val traceContext = if (scope != null && transaction != null) transaction.zze() else null
            if (eventToSend != null) {
                // Attachments are gathered only when the event survived. Hint attachments come
                // first, then the screenshot and the view hierarchy when present.
                val hintAttachments = ArrayList<Attachment>(hint.zzb)
                val screenshot = hint.zzc
                if (screenshot != null) {
                    hintAttachments.add(screenshot)
                }
                val viewHierarchy = hint.zzd
                if (viewHierarchy != null) {
                    hintAttachments.add(viewHierarchy)
                }
                attachments = hintAttachments
            }
            val envelope = buildEnvelope(eventToSend, attachments, updatedSession, traceContext, null)
            // hint.zza() runs before the envelope is handed over, as it does in captureEnvelope.
            hint.zza()
            if (envelope != null) {
                (secondary as io.sentry.transport.zzg).zzar(envelope, hint)
            }
        } catch (e: IOException) {
            (primary as SentryOptions).logger.log(SentryLevel.WARNING, e, "Capturing event %s failed.", sentryId)
            sentryId = SentryId.zzb
        } catch (e: SentryEnvelopeException) {
            (primary as SentryOptions).logger.log(SentryLevel.WARNING, e, "Capturing event %s failed.", sentryId)
            sentryId = SentryId.zzb
        }
        // When the hint's SDK hint is an io.sentry.android.core.zzo, the scope's transaction is
        // given SpanStatus.ABORTED through zzc after sending.
        if (scope != null) {
            val transaction = scope.zzb
            if (transaction != null &&
                io.sentry.android.core.zzo::class.java.isInstance(HintChecks.getSdkHint(hint))
            ) {
                transaction.zzc(SpanStatus.ABORTED)
            }
        }
        return sentryId
    }

    override fun onDrmKeysRestored(windowIndex: Int, periodId: PeriodId?) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (tertiary as DrmEventDispatcher).keysRestored()
        }
    }

    override fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (secondary as SourceEventDispatcher).loadCompleted(loadInfo, mapLoadData(loadData))
        }
    }

    /**
     * Sends a session on its own. A session without a release string is not sent and only logs a
     * warning.
     */
    fun captureSession(session: Session, hint: Hint) {
        com.bumptech.glide.zzc.zzak(session, "Session is required.")
        val options = primary as SentryOptions
        val release = session.zzal
        if (release != null && !release.isEmpty()) {
            val envelope: Envelope
            try {
                val serializer = options.serializer
                val sdkVersion = options.sdkVersion
                com.bumptech.glide.zzc.zzak(serializer, "Serializer is required.")
                // The envelope has no event id. A serialization IOException is logged and nothing
                // is sent.
                envelope = Envelope(null, sdkVersion, SentryEnvelopeItem.fromSession(serializer, session))
            } catch (e: IOException) {
                options.logger.log(SentryLevel.ERROR, "Failed to capture session.", e)
                return
            }
            captureEnvelope(envelope, hint)
            return
        }
        options.logger.log(SentryLevel.WARNING, "Sessions can't be captured without setting a release.")
    }

    override fun onDrmDetails(
        windowIndex: Int,
        periodId: PeriodId?,
        name: String,
        detail: String,
        entries: List<*>,
        extras: List<*>,
    ) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (tertiary as DrmEventDispatcher).details(name, detail, entries, extras)
        }
    }

    /**
     * Captures a transaction. Scope data and scope processors apply only when the hint allows it,
     * global processors always run, and the transaction id is returned only when an envelope was
     * handed to the transport.
     */
    fun captureTransaction(
        transaction: SentryTransaction,
        traceContext: TraceContext?,
        scope: Scope?,
        hint: Hint?,
        profilingTraceData: ProfilingTraceData?,
    ): SentryId {
        var scopedTransaction: SentryTransaction? = transaction
        // A missing hint becomes a fresh one, so the attachment and hint steps below never see
        // null.
        val actualHint = hint ?: Hint()
        val applyScope = shouldApplyScopeData(transaction, actualHint)
        val hintAttachments = actualHint.zzb
        if (applyScope && scope != null) {
            hintAttachments.addAll(CopyOnWriteArrayList(scope.zzp))
        }
        val options = primary as SentryOptions
        options.logger.log(SentryLevel.DEBUG, "Capturing transaction: %s", transaction.zza_2)
        var sentryId = SentryId.zzb
        val transactionId = transaction.zza_2 ?: sentryId
        if (shouldApplyScopeData(transaction, actualHint)) {
            // With a null scope, applyScope changes nothing, and the transaction goes on to the
            // global processors unchanged.
            applyScope(transaction, scope)
            if (scope != null) {
                scopedTransaction = processTransaction(transaction, actualHint, scope.zzj)
            }
            if (scopedTransaction == null) {
                options.logger.log(SentryLevel.DEBUG, "Transaction was dropped by applyScope")
            }
        }
        // A transaction dropped by the scope processors skips the global ones.
        val processedTransaction = if (scopedTransaction != null) {
            processTransaction(scopedTransaction, actualHint, options.eventProcessors)
        } else {
            scopedTransaction
        }
        if (processedTransaction == null) {
            options.logger.log(SentryLevel.DEBUG, "Transaction was dropped by Event processors.")
            return sentryId
        }
        options.beforeSendTransaction
        try {
            val attachments = ArrayList<Attachment>(hintAttachments)
            val screenshot = actualHint.zzc
            if (screenshot != null) {
                attachments.add(screenshot)
            }
            val viewHierarchy = actualHint.zzd
            if (viewHierarchy != null) {
                attachments.add(viewHierarchy)
            }
            val envelope = buildEnvelope(
                processedTransaction,
                filterForTransaction(attachments),
                null,
                traceContext,
                profilingTraceData
            )
            actualHint.zza()
            if (envelope != null) {
                (secondary as io.sentry.transport.zzg).zzar(envelope, actualHint)
                // Only a sent envelope turns the result into the transaction id; any failure
                // leaves SentryId.zzb.
                sentryId = transactionId
            }
        } catch (e: IOException) {
            options.logger.log(SentryLevel.WARNING, e, "Capturing transaction %s failed.", transactionId)
            sentryId = SentryId.zzb
        } catch (e: SentryEnvelopeException) {
            options.logger.log(SentryLevel.WARNING, e, "Capturing transaction %s failed.", transactionId)
            sentryId = SentryId.zzb
        }
        return sentryId
    }

    /**
     * Progress events carry no media times, so nothing is remapped beyond the window and period.
     */
    override fun onLoadProgress(windowIndex: Int, periodId: PeriodId?, bytesLoaded: Long, totalBytes: Long) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (secondary as SourceEventDispatcher).loadProgress(bytesLoaded, totalBytes)
        }
    }

    override fun onDrmKeysRemoved(windowIndex: Int, periodId: PeriodId?) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (tertiary as DrmEventDispatcher).keysRemoved()
        }
    }

    override fun onLoadError(
        windowIndex: Int,
        periodId: PeriodId?,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (secondary as SourceEventDispatcher).loadError(loadInfo, mapLoadData(loadData), error, wasCanceled)
        }
    }

    /**
     * The copy shares the primary object itself, and its other slots start null.
     */
    fun copyWithPrimary(): SentryClient {
        return SentryClient(primary)
    }

    override fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (secondary as SourceEventDispatcher).loadCanceled(loadInfo, mapLoadData(loadData))
        }
    }

    /**
     * Shuts down the transport, first calling zzf with the configured shutdown timeout, and then
     * closes every event processor that is Closeable.
     */
    fun close() {
        val transport = secondary as io.sentry.transport.zzg
        val options = primary as SentryOptions
        options.logger.log(SentryLevel.INFO, "Closing SentryClient.")
        try {
            transport.zzf(options.shutdownTimeoutMillis)
            transport.close()
        } catch (e: IOException) {
            options.logger.log(SentryLevel.WARNING, "Failed to close the connection to the Sentry Server.", e)
        }
        // Each processor is closed in its own try block, so one failure does not stop the rest.
        for (processor in options.eventProcessors) {
            if (processor is Closeable) {
                try {
                    processor.close()
                } catch (e: IOException) {
                    options.logger.log(SentryLevel.WARNING, "Failed to close the event processor {}.", processor, e)
                }
            }
        }
    }

    override fun onDrmSessionReleased(windowIndex: Int, periodId: PeriodId?) {
        if (refreshEventDispatchers(windowIndex, periodId)) {
            (tertiary as DrmEventDispatcher).sessionReleased()
        }
    }

    /**
     * Returns the class data for an id from the proto map in quaternary. An unknown id returns
     * null before the source function in tertiary is called.
     */
    override fun findClassData(classId: ClassIdentifier): ClassDataBundle? {
        val classProto = (quaternary as LinkedHashMap<*, *>)[classId] as ClassProto? ?: return null
        val source = (tertiary as (ClassIdentifier) -> ClassSource).invoke(classId)
        val nameTable = primary as NameTable
        val version = secondary as MetadataVersion
        return ClassDataBundle(nameTable, classProto, version, source)
    }

    /**
     * Appends a node after all nodes reachable through its edges, which gives a dependencies-first
     * order. With edges from a to b and from b to c, visiting a yields c, b, a.
     */
    fun depthFirstSearch(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already placed are skipped, so a shared dependency appears only once.
        if (result.contains(node)) {
            return
        }
        // A node met again while it is still on the current path means a cycle, and the method
        // throws.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        val edges = (secondary as SimpleMap<Any?, Any?>).getOrDefault(node, null) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                depthFirstSearch(edges[i], result, visiting)
            }
        }
        // The node leaves the path only after all its edges are done, which is what makes the
        // cycle check work.
        visiting.remove(node)
        result.add(node)
    }

    companion object {
        /**
         * Process-wide instance, created lazily by getInstance.
         */
        @JvmField
        var instance: SentryClient? = null
        @JvmField
        var sharedInstance: SentryClient? = null

        @JvmStatic
        fun filterForTransaction(attachments: ArrayList<*>): ArrayList<Attachment> {
            val filtered = ArrayList<Attachment>()
            for (attachment in attachments) {
                Objects.requireNonNull(attachment)
            }
            return filtered
        }

        /**
         * Creates the instance lazily under a lock. The first caller's context and config build
         * the four trackers, and later calls return the same instance and ignore their arguments.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, config: ConfigHolder): SentryClient? {
            if (instance == null) {
                val created = SentryClient()
                // The application context is stored rather than the caller's, so an activity
                // passed in is not kept alive.
                val applicationContext = context.applicationContext
                created.primary = ChargingTracker(applicationContext, config)
                created.secondary = BatteryLowTracker(applicationContext, config)
                created.tertiary = ConnectivityTracker(applicationContext, config)
                created.quaternary = StorageLowTracker(applicationContext, config)
                instance = created
            }
            return instance
        }

        /**
         * Removes the entries whose expiry time is at or before now; every value must be a Long.
         * Keys are collected first and removed afterwards, because removing while iterating the
         * map would throw ConcurrentModificationException.
         */
        @JvmStatic
        fun removeExpired(nowMillis: Long, map: HashMap<Any?, Any?>) {
            val keysToRemove = ArrayList<Any?>()

            for ((key, value) in map) {
                if (value as Long <= nowMillis) {
                    keysToRemove.add(key)
                }
            }

            for (i in keysToRemove.indices) {
                map.remove(keysToRemove[i])
            }
        }

        /**
         * Turns an app link into a JSON object with the keys openDeepLink reads. The first path
         * segment is the type, the second is an id for classes or a url with a leading slash
         * otherwise, the third is a title, and later segments are ignored.
         */
        @JvmStatic
        fun parseDeepLink(url: String): JSONObject {
            val urlPrefix = "https://app.example/"
            // A URL without the prefix is kept whole, because substringAfter returns its second
            // argument when the delimiter is missing.
            val cleanedUrl = url.substringAfter(urlPrefix, url)
            val json = JSONObject()
            val segments = cleanedUrl.split("/")

            // Example: after the prefix is stripped, nutrition/recipes gives type nutrition and
            // url /recipes, while classes/abc gives id abc.
            for ((i, segment) in segments.withIndex()) {
                when (i) {
                    0 -> json.put("type", segment)
                    1 -> {
                        val type = json.getString("type")
                        when (type) {
                            "classes" -> json.put("id", segment)
                            else -> if (!segment.startsWith("/")) {
                                json.put("url", "/$segment")
                            } else {
                                json.put("url", segment)
                            }
                        }
                    }
                    2 -> json.put("title", segment)
                }
            }
            return json
        }
    }
}
