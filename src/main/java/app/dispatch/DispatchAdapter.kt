/*
 * Packs two captured values and an integer mode into one object that implements many callback
 * interfaces, so one instance can stand in for a lambda in event storage, media track selection,
 * list binding and click handling, billing and UI code. Each callback casts first and second to
 * the types it expects and forwards them, with its own arguments, to a handler. If the instance
 * was built for a different callback, these casts throw ClassCastException. Methods with several
 * uses branch on mode to pick the handler, while the others ignore mode. The fields are all val,
 * so the object holds no mutable state of its own.
 */
package app.dispatch

import A3.zzl

import F3.zzaq
import F3.zzby
import F3.zzcd
import F3.zzct

import F6.zzq

import G4.zzp

import H4.zzaj

import K4.zzah

import L4.zzx

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.os.Trace
import android.util.Log
import android.view.View

import androidx.fragment.app.zzbd

import app.billing.BillingManager

import binding.VideoPlayerBinding

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.zzav
import com.airbnb.epoxy.zzax
import com.airbnb.epoxy.zzay
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.measurement.zzdg
import com.zenvevio.data.NutritionDetailsResult
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.PostDetail
import com.zenvevio.data.PostSection
import com.zenvevio.data.ProfileTitle
import com.zenvevio.data.Video
import com.zenvevio.lifestyle.detail.LifeStyleDetailController
import com.zenvevio.nutrition.NutritionDetailsController
import com.zenvevio.nutrition.NutritionDetailsFragment
import com.zenvevio.playlist.CustomPlaylistController
import com.zenvevio.playlist.PlaylistController
import com.zenvevio.playlistdetail.PlaylistDetailController
import com.zenvevio.profile.ProfilePageOldController
import com.zenvevio.profile.ProfileSettingController
import com.zenvevio.profile.watchhistory.WatchHistoryController

import detaildata.DetailEntry

import java.util.Arrays

import l6.zzab
import l6.zzap
import l6.zzy

import listitems.CustomPlaylistRowHolder
import listitems.CustomPlaylistRowModel
import listitems.DetailRowHolder
import listitems.DetailRowModel
import listitems.PlaylistRowHolder
import listitems.PlaylistRowModel
import listitems.VideoRowHolder
import listitems.VideoRowModel

import app.mediasource.zzbe
import app.mediasource.zzs

import playlistdata.PlaylistData

import playlistitems.PlaylistDetailItem

import profileitems.TitleRowHolder
import profileitems.TitleRowModel
import profileitems.VideoCardHolder
import profileitems.VideoCardModel

import purchases.PurchaseResult

import sectionitems.SectionRowHolder
import sectionitems.SectionRowModel

/**
 * first and second are the captured values, and mode selects the branch in invoke, execute, zzg
 * and zzj. The constructor stores them as given, so the caller must pair each mode with values of
 * the types that branch casts to.
 */
class DispatchAdapter(val first: Any?, val mode: Int, val second: Any?) :
    C3.zza, F6.zze, B3.zzj, zzax, c7.zza, K4.zzk, K4.zzl, G4.zzn, zzaj, r3.zzf, zzay, zzav, O.zzc, B5.zzc, B5.zza
{
    // Builds a mode 10 instance for invoke that keeps eventInfo and format; loadInfo is accepted
    // but not stored.
    constructor(eventInfo: G3.zza?, format: zzaq?, loadInfo: J3.zzg?) : this(eventInfo, 10, format)

    // Reads a batch of stored events inside the given database. It first loads up to builder.zzb_2
    // events for the requested context, then loads more from each other level until that limit is
    // reached. A single query on event_metadata then supplies rows, which are grouped by event id
    // and copied onto the matching events. Returns the same list it filled, in load order.
    override fun apply(argument: Any): Any? {
        val sqliteDatabase = argument as SQLiteDatabase
        val eventStore = first as B3.zzl
        val builder = eventStore.zzd
        val max = builder.zzb_2
        val eventContext = second as u3.zzi
        val events = eventStore.zzn(sqliteDatabase, eventContext, max)
        // Fill the remaining batch room with events of the other levels.
        for (level in r3.zzc.values()) {
            // The requested level was already loaded above, so it is skipped here.
            if (level != eventContext.zzc_2) {
                val size = events.size
                // This is the remaining room. With a limit of 50 and 42 events loaded, i is 8 and
                // at most 8 more are fetched. Once it reaches 0 the loop stops, so later levels
                // are not queried.
                val i = builder.zzb_2 - size
                if (i <= 0) {
                    break
                }
                // The new context copies zza and zzb from eventContext and takes the current
                // level; eventContext itself is not changed.
                val contextBuilder = u3.zzi.zza()
                contextBuilder.zzay(eventContext.zza)
                contextBuilder.zzaz(level)
                contextBuilder.zzc_2 = eventContext.zzb
                events.addAll(eventStore.zzn(sqliteDatabase, contextBuilder.zzi(), i))
            }
        }

        val hashMap = HashMap<Long, MutableSet<B3.zzk>>()
        // Builds the id list with commas only between items, so ids 3, 7 and 9 give event_id IN
        // (3,7,9).
        val sb = StringBuilder("event_id IN (")
        var i = 0
        while (i < events.size) {
            sb.append((events[i] as B3.zzb).zza)
            if (i < events.size - 1) {
                sb.append(',')
            }
            i++
        }
        sb.append(')')
        val query = sqliteDatabase.query("event_metadata", arrayOf("event_id", "name", "value"), sb.toString(), null, null, null, null)
        try {
            // Each metadata row becomes a name/value pair in the set for its event id, and that
            // set is created on the first row that names the id.
            while (query.moveToNext()) {
                val j = query.getLong(0)
                var set = hashMap[j]
                if (set == null) {
                    set = HashSet()
                    hashMap[j] = set
                }
                set.add(B3.zzk(query.getString(1), query.getString(2)))
            }
        } finally {
            // Closes the cursor even when reading a row throws.
            query.close()
        }
        // Rebuild each loaded event with its stored metadata attached.
        val listIterator = events.listIterator()
        while (listIterator.hasNext()) {
            val next = listIterator.next() as B3.zzb
            // Events without metadata rows keep their original entry.
            if (!hashMap.containsKey(next.zza)) {
                continue
            }
            val eventBuilder = next.zzc.zzc()
            val j2 = next.zza
            for (metadata in hashMap[j2]!!) {
                eventBuilder.zze(metadata.zza, metadata.zzb)
            }
            val event = eventBuilder.zzk()
            // set replaces the entry at the iterator position, so the list keeps its order and
            // size while the event gains its metadata.
            listIterator.set(B3.zzb(j2, next.zzb, event))
        }
        return events
    }

    // Mode 0 deletes the events whose ids are in second. Any other mode walks the map in second
    // and records each entry's Int value as a count under its String key, with reason
    // INVALID_PAYLOD.
    override fun execute(): Any? {
        when (mode) {
            0 -> {
                val eventStore = (first as zzl).zzc as B3.zzl
                val ids = second as Iterable<*>
                // With no ids the statement is never built, so no delete with an empty id list
                // reaches the database.
                if (ids.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + B3.zzl.zzac(ids)
                    eventStore.zza().compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                val adapter = first as zzl
                for (entry in (second as Map<*, *>).entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = x3.zzc.INVALID_PAYLOD
                    val key = entry.key as String
                    (adapter.zzi as B3.zzl).zzo(count, reason, key)
                }
                return null
            }
        }
    }

    // Delivers one event to the listener passed in, with first as the event info. The mode picks
    // the listener method and the type that second is cast to. Any mode other than 7, 9, 10 and 11
    // is handled as a video size event.
    override fun invoke(o1: Any?) {
        val listener = o1 as G3.zzb
        when (mode) {
            7 -> {
                listener.zzar(first as G3.zza, second as zzby)
                return
            }
            9 -> {
                listener.zzr(first as G3.zza, second as zzs)
                return
            }
            10 -> {
                val eventInfo = first as G3.zza
                val format = second as zzaq
                // Mode 10 makes two calls in this order: first the one with event info and format,
                // then the one with only the format.
                listener.zzbb(eventInfo, format)
                listener.zzbt(format)
                return
            }
            11 -> {
                listener.zzy(first as G3.zza, second as zzct)
                return
            }
            else -> {
                val eventInfo = first as G3.zza
                val videoSize = second as zzx
                listener.zzbu(eventInfo, videoSize)
                val width = videoSize.zza
                return
            }
        }
    }

    // Passes the same value to first and then to second. If the first call throws, the second is
    // not made.
    override fun zza(value: c7.zzb) {
        (first as c7.zza).zza(value)
        (second as c7.zza).zza(value)
    }

    // Builds the track entries for one group, where second holds a support value indexed by
    // groupIndex, supports holds one value per track, and first holds the parameters. It first
    // finds the smallest pixel count among formats that nearly fill the viewport. It then builds
    // one entry per track, each with a flag telling whether that track is within that bound.
    override fun zzb(groupIndex: Int, group: zzbe, supports: IntArray): zzap<*> {
        val support = (second as IntArray)[groupIndex]
        val parameters = first as G4.zzi
        val viewportWidth = parameters.zzah_2
        // Smallest pixel count that still covers at least 98% of the viewport.
        var minPixels = Int.MAX_VALUE
        // When either viewport side is Int.MAX_VALUE, no bound is computed and minPixels stays at
        // Int.MAX_VALUE, so every track counts as within the viewport.
        if (viewportWidth != Int.MAX_VALUE) {
            val viewportHeight = parameters.zzai
            if (viewportHeight != Int.MAX_VALUE) {
                for (index in 0 until group.zza_2) {
                    val format = group.zzd[index]
                    val width = format.zzap
                    // Formats whose width or height is zero or negative are left out of the
                    // search.
                    if (width > 0) {
                        val height = format.zzaq
                        if (height > 0) {
                            val maxWidth: Int
                            val maxHeight: Int
                            // When zzaj is set and the format's orientation differs from the
                            // viewport's, the viewport sides are swapped. For example, a 1080x1920
                            // format in a 1920x1080 viewport is measured against 1080 wide by 1920
                            // high.
                            if (parameters.zzaj && (width > height) != (viewportWidth > viewportHeight)) {
                                maxHeight = viewportWidth
                                maxWidth = viewportHeight
                            } else {
                                maxWidth = viewportWidth
                                maxHeight = viewportHeight
                            }
                            val scaledWidth = width * maxHeight
                            val scaledHeight = height * maxWidth
                            // Compares aspect ratios by cross-multiplying. For a 1280x720 format
                            // in a 1920x1080 viewport both products are 1,382,400, so the first
                            // branch keeps x at 1920 and computes only y.
                            val point = if (scaledWidth >= scaledHeight) {
                                Point(maxWidth, zzah.zzg(scaledHeight, width))
                            } else {
                                Point(zzah.zzg(scaledWidth, height), maxHeight)
                            }
                            val formatWidth = format.zzap
                            val pixels = formatWidth * height
                            // The format must reach 98% of the fitted size on both sides. With x
                            // at 1920 the width threshold is (1920 * 0.98).toInt() = 1881, so a
                            // 1280 wide format does not qualify.
                            if (formatWidth >= (point.x * 0.98f).toInt() && height >= (point.y * 0.98f).toInt() && pixels < minPixels) {
                                minPixels = pixels
                            }
                        }
                    }
                }
            }
        }
        val emptyList = zzab.zzb
        l6.zzn.zzb(4, "initialCapacity")
        var items = arrayOfNulls<Any>(4)
        var count = 0
        for (index in 0 until group.zza_2) {
            val pixelCount = group.zzd[index].zzb()
            // A track is within the viewport when no bound was found, or when its pixel count is
            // known (not -1) and no larger than the bound.
            val withinViewport = minPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= minPixels
            val position = count
            val trackInfo = zzp(groupIndex, group, index, parameters, supports[index], support, withinViewport)
            count = position + 1
            // The array starts with room for 4 entries and is copied into a larger one when a
            // fifth or later entry needs a slot.
            if (items.size < count) {
                items = Arrays.copyOf(items, zzy.zze(items.size, count))
            }
            items[position] = trackInfo
        }
        // Only the first count slots of the array are used for the result.
        return zzab.zzz(count, items)
    }

    // Runs the component call inside a trace section named by first. The finally block ends the
    // section even if the call throws, which keeps begin and end paired on this thread.
    override fun zzc(container: zzq): Any? {
        val str = first as String
        val component = second as F6.zzb
        return try {
            Trace.beginSection(str)
            component.zzf.zzc(container)
        } finally {
            Trace.endSection()
        }
    }

    // Carousel bind callback that forwards the list in second, with the model, carousel and
    // position, to the controller in first.
    override fun zzd(model: com.airbnb.epoxy.zzy, o1: Any?, position: Int) {
        val carouselModel = model as com.airbnb.epoxy.zzg
        val carousel = o1 as Carousel
        PlaylistDetailController.onCarouselBound(first as PlaylistDetailController, second as List<*>, carouselModel, carousel, position)
    }

    // Ends the animator in first, then logs the cancelled operation in second, but only when
    // verbose logging is enabled for the FragmentManager tag.
    override fun zze() {
        val operation = second as zzbd
        (first as Animator).end()
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.")
        }
    }

    // Completes first with the exception when one is given, otherwise with the value in second.
    override fun zzf(e: Exception?) {
        val completion = first as B5.zzg
        if (e != null) {
            completion.zzc(e)
        } else {
            completion.zzd(second as K6.zza)
        }
    }

    // Row bind callback. Mode 18 passes the playlist data and the controller, in that order, to
    // the playlist handler. Any other mode passes the controller in first and the string in second
    // to the watch history handler.
    override fun zzg(model: com.airbnb.epoxy.zzy, o1: Any?, position: Int) {
        val rowModel = model as VideoRowModel
        val holder = o1 as VideoRowHolder
        when (mode) {
            18 -> {
                PlaylistController.onPlaylistItemBound(first as PlaylistData, second as PlaylistController, rowModel, holder, position)
                return
            }
            else -> {
                WatchHistoryController.onHistoryItemBound(first as WatchHistoryController, second as String, rowModel, holder, position)
                return
            }
        }
    }

    // Wraps the flags together with zzad from first, then sends them to the listener along with
    // second.
    override fun zzh(o1: Any?, flags: K4.zzh) {
        val listener = o1 as G3.zzb
        val events = zzdg(flags, (first as G3.zzm).zzad)
        listener.zzs(second as zzcd, events)
    }

    // Ignores the task and passes the Intent in second, which may be null, to first.
    override fun zzi(task: B5.zzp) {
        (first as i7.zzg).zza(second as Intent?)
    }

    // Row click callback in which the mode picks the model and holder types and the handler. first
    // and second go to that handler along with the view and position. Any mode not listed falls
    // through to the profile settings title click, with the casts that branch expects.
    override fun zzj(model: com.airbnb.epoxy.zzy, o1: Any?, view: View?, position: Int) {
        when (mode) {
            5 -> {
                val rowModel = model as DetailRowModel
                val holder = o1 as DetailRowHolder
                LifeStyleDetailController.onDetailItemClick(first as PostDetail, second as LifeStyleDetailController, rowModel, holder, view, position)
                return
            }
            14 -> {
                val rowModel = model as DetailRowModel
                val holder = o1 as DetailRowHolder
                NutritionDetailsController.onDetailItemClick(first as NutritionDetailsResult, second as NutritionDetailsController, rowModel, holder, view, position)
                return
            }
            17 -> {
                val rowModel = model as CustomPlaylistRowModel
                val holder = o1 as CustomPlaylistRowHolder
                CustomPlaylistController.onPlaylistItemClick(first as CustomPlaylistController, second as PlaylistResult, rowModel, holder, view, position)
                return
            }
            20 -> {
                val rowModel = model as SectionRowModel
                val holder = o1 as SectionRowHolder
                PlaylistDetailController.onSectionItemClick(first as PlaylistDetailController, second as PostSection, rowModel, holder, view, position)
                return
            }
            21 -> {
                val rowModel = model as SectionRowModel
                val holder = o1 as SectionRowHolder
                PlaylistDetailController.onEntryItemClick(first as PlaylistDetailController, second as DetailEntry, rowModel, holder, view, position)
                return
            }
            22 -> {
                val rowModel = model as PlaylistRowModel
                val holder = o1 as PlaylistRowHolder
                PlaylistDetailController.onPlaylistItemClick(first as PlaylistDetailController, second as PlaylistDetailItem, rowModel, holder, view, position)
                return
            }
            23 -> {
                val rowModel = model as TitleRowModel
                val holder = o1 as TitleRowHolder
                ProfilePageOldController.onTitleClick(first as ProfilePageOldController, second as ProfileTitle, rowModel, holder, view, position)
                return
            }
            24 -> {
                val cardModel = model as VideoCardModel
                val holder = o1 as VideoCardHolder
                ProfilePageOldController.onVideoClick(first as ProfilePageOldController, second as Video, cardModel, holder, view, position)
                return
            }
            else -> {
                val rowModel = model as TitleRowModel
                val holder = o1 as TitleRowHolder
                ProfileSettingController.onTitleClick(first as ProfileSettingController, second as ProfileTitle, rowModel, holder, view, position)
                return
            }
        }
    }

    // Returns the task unchanged unless h5.zzb.zzd() is true and the task's zzi() result is 402.
    // In that case it returns the task built from the context in first and the intent in second.
    override fun zzk(task: B5.zzp): Any? {
        return if (h5.zzb.zzd() && (task.zzi() as Int) == 402) {
            val context = first as Context
            i7.zzi.zza(context, second as Intent?).zzf(o.zza(1), J7.zzy(21))
        } else {
            task
        }
    }

    // Applies a visibility value to the player controls. With 0 (View.VISIBLE) the fullscreen and
    // volume controls are shown, and any other value sets them to 8 (View.GONE).
    override fun zzl(visibility: Int) {
        val binding = first as VideoPlayerBinding
        val fragment = second as NutritionDetailsFragment
        val fullscreenControl = binding.playerFullscreenControl
        fullscreenControl.visibility = if (visibility == 0) 0 else 8
        val volumeControl = binding.playerVolumeControl
        volumeControl.visibility = if (visibility == 0) 0 else 8
        val captionControl = binding.playerCaptionControl
        // Captions are shown only when the value is 0 and the player view model reports captions.
        captionControl.visibility = if (visibility != 0 || !fragment.playerViewModel().hasCaptions()) 8 else 0
        // Only the value 8 itself calls zzal on the player, and only when a player exists. Other
        // non-zero values just hide the controls.
        if (visibility == 8) {
            val player = fragment.player
            if (player != null) {
                player.zzal()
            }
        }
    }

    // Hands the purchase in second and the result to the billing manager's listener. When no
    // listener is set, the update is dropped.
    fun onPurchaseUpdated(result: PurchaseResult) {
        val manager = first as BillingManager
        val purchase = second as Purchase
        val listener = manager.listener
        if (listener != null) {
            listener.onPurchaseResult(purchase, result)
        }
    }
}
