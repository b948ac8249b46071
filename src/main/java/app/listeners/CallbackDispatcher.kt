/*
 * Implements many single-method callback interfaces in one class and uses kind, target and
 * argument to decide what each callback does and which objects it acts on. Each method casts
 * target and argument to the types its own body needs, so an instance works only for the callbacks
 * that match the objects it was built with; a wrong pairing fails with ClassCastException. zzg,
 * zzj and zzk also branch on kind. They route epoxy bind and click events to the explore, search,
 * section detail, filter and home controllers, or they choose between removing a cache entry and
 * recording a remote config fetch result. Other methods stop and remove a download, log a failed
 * download event, bind a Sentry transaction to a scope, try three source calls in turn, and toggle
 * player controls.
 */
package app.listeners

import H4.zzaj

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.zzav
import com.airbnb.epoxy.zzax
import com.airbnb.epoxy.zzay
import com.airbnb.epoxy.zzg
import com.airbnb.epoxy.zzy
import com.telrorix.shield.downloads.DownloadService
import com.telrorix.shield.downloads.entity.DiceShieldError
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.zenvevio.data.Creator
import com.zenvevio.data.Programs
import com.zenvevio.data.VideoCategory
import com.zenvevio.data.VideoFilterCategory
import com.zenvevio.explore.ExploreController
import com.zenvevio.filter.VideoFilterController
import com.zenvevio.home.HomeController
import com.zenvevio.search.viewmodel.SearchController
import com.zenvevio.sectiondetail.SectionDetailController

import app.view.binding.PlayerBinding
import app.explore.ExploreViewState
import app.filter.ui.CheckedTextHolder
import filteritems.CheckedTextModel
import app.ui.epoxy.CategoryItemHolder
import app.ui.epoxy.CategoryItemModel
import app.ui.epoxy.CreatorHolder
import app.ui.epoxy.CreatorModel
import app.ui.epoxy.ProgramsHolder
import app.ui.epoxy.ProgramsModel
import app.epoxy.models.FilterTagHolder
import app.epoxy.models.FilterTagViewModel
import app.epoxy.models.LoadingHolder
import app.epoxy.models.LoadingViewModel
import searchstate.SearchResult2
import sectiondetail.ui.SectionDetailViewState

import io.sentry.zzas
import io.sentry.zzbp
import io.sentry.zzbq
import io.sentry.zzci

import java.util.Date

/**
 * All three fields are set once in a constructor and never reassigned, so one instance can be
 * passed wherever any of its interfaces is expected.
 */
class CallbackDispatcher : B5.zza, zzas, zzbq, Z9.zzb, zzay, zzax, zzav, F6.zze, zzaj {

    // Selects which of the merged callback bodies this instance runs.
    @JvmField
    val kind: Int

    /**
     * The object the chosen callback acts on; its expected type depends on which method is called
     * and, for zzg, zzj and zzk, also on kind.
     */
    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    constructor(target: Any?, kind: Int, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Stores the same three fields as the other constructor, differing only in parameter order and
     * in typing argument as String?.
     */
    constructor(target: Any?, argument: String?, kind: Int) {
        this.kind = kind
        this.argument = argument
        this.target = target
    }

    /**
     * Removes argument from the t.zze held in zzb_2 of the cache, then hands back the response
     * unchanged so the next step receives it.
     */
    private fun removeEntry(response: B5.zzp): Any {
        val cache = target as zzi
        // Locking on the cache keeps this removal from interleaving with other code that
        // synchronizes on the same instance.
        synchronized(cache) {
            (cache.zzb_2 as t.zze).remove(argument as String)
            return response
        }
    }

    @Throws(DiceShieldError::class)
    fun stopAndRemoveDownload() {
        val provider = target as n2.zzd
        val download = argument as p2.zzc
        val downloader = provider.zza_2
        synchronized(downloader) {
            Log.d("DownloadProviderImpl", "Stop download and remove from db.")
            val downloadId = download.zzk()
            val contentUri = download.zzt()
            if (contentUri != null) {
                try {
                    Uri.parse(contentUri)
                } catch (ex: Exception) {
                    throw DiceShieldError("-103", "Invalid url: $contentUri", ex)
                }

                val context = downloader.zza_2
                val helpers = l4.zzr.zzai
                context.startService(
                    Intent(context, DownloadService::class.java)
                        .setAction("com.google.android.exoplayer.downloadService.action.REMOVE_DOWNLOAD")
                        .putExtra("foreground", false)
                        .putExtra("content_id", downloadId)
                )
            }
            // Runs for every download that passed the URI check, including those with a null URI,
            // which skip the service request.
            downloader.zze_2.zzr(downloadId)
        }
        // A null result skips the call; ArrayList copies the values, so the callee gets its own
        // list.
        download.zzd()?.let {
            n2.zzi.zzk(ArrayList(it.values))
        }
        download.zze()?.let {
            n2.zzi.zzk(ArrayList(it.values))
        }
    }

    override fun zzb(t: Any?) {
        // argument supplies the download id and target the session id, the layout of the second
        // constructor; a non-Throwable t fails the cast.
        Log.d("DownloadProviderImpl", "Logging downloaded add failed for downloadId = ${argument as String?}, sessionId = ${target as String?}", t as Throwable?)
    }

    override fun zzc(inject: F6.zzq): Any {
        // Pulls a Context out of inject, passes it to zzi on target, and returns what x7.zza
        // builds from argument and that result.
        return x7.zza(argument as String?, (target as l4.zzd).zzi(inject.zza(Context::class.java) as Context))
    }

    override fun zzd(holder: zzy?, item: Any?, position: Int) {
        // Forwards a carousel bind to the explore controller, with argument as the list of items;
        // kind is not consulted.
        ExploreController.updateFilterCarousel(
            target as ExploreController,
            argument as List<*>,
            holder as zzg, item as Carousel?, position
        )
    }

    override fun zzf(scope: zzbp) {
        (target as io.sentry.android.core.internal.gestures.zzd).run {
            val transaction = argument as io.sentry.zzaj
            // The check and the bind happen under the scope.zzn lock, so two callers cannot both
            // see an empty slot; if a transaction is already bound, this one is only logged at
            // DEBUG.
            synchronized(scope.zzn) {
                if (scope.zzb == null) {
                    scope.zzb(transaction)
                } else {
                    zzc_2.getLogger().zzg(zzci.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.name)
                }
            }
        }
    }

    override fun zzg(holder: zzy?, item: Any?, position: Int) {
        // Kind 5 routes to search and kind 6 to section detail; every other kind falls to
        // ExploreController. Unlike zzd and zzj, target here is the view state and argument the
        // controller.
        when (kind) {
            5 -> SearchController.onLoadingViewBound(target as SearchResult2, argument as SearchController, holder as LoadingViewModel, item as LoadingHolder, position)
            6 -> SectionDetailController.onLoaderViewBound(target as SectionDetailViewState, argument as SectionDetailController, holder as LoadingViewModel, item as LoadingHolder, position)
            else -> ExploreController.loadNextPageOnBind(target as ExploreViewState, argument as ExploreController, holder as LoadingViewModel, item as LoadingHolder, position)
        }
    }

    override fun zzh(): Any? {
        val source = argument as io.sentry.zzay
        // Tries zzbv, then zzam if that throws, then zzaq; the first two exceptions are dropped,
        // and one from zzaq reaches the caller.
        return try {
            source.zzbv()
        } catch (firstEx: Exception) {
            try {
                source.zzam()
            } catch (ex: Exception) {
                source.zzaq()
            }
        }
    }

    override fun zzj(holder: zzy?, item: Any?, view: View?, position: Int) {
        // Kinds 7, 10, 12 and 13 select explore filter chips, video filter options, home
        // categories and home creators, and any other kind is a program click; argument must match
        // the branch, for example a VideoCategory for kind 12.
        when (kind) {
            7 -> ExploreController.onFilterChipClicked(target as ExploreController, argument as ua.zze, holder as FilterTagViewModel, item as FilterTagHolder, view, position)
            10 -> VideoFilterController.onFilterOptionClicked(target as VideoFilterController, argument as VideoFilterCategory, holder as CheckedTextModel, item as CheckedTextHolder, view, position)
            12 -> HomeController.onCategoryClick(target as HomeController, argument as VideoCategory, holder as CategoryItemModel, item as CategoryItemHolder, view, position)
            13 -> HomeController.onCreatorClick(target as HomeController, argument as Creator, holder as CreatorModel, item as CreatorHolder, view, position)
            else -> HomeController.onProgramClick(target as HomeController, argument as Programs, holder as ProgramsModel, item as ProgramsHolder, view, position)
        }
    }

    override fun zzk(response: B5.zzp): Any {
        // Kind 0 removes the cache entry and any other kind records the fetch outcome on target;
        // either way the same response is returned.
        when (kind) {
            0 -> {
                removeEntry(response)
            }
            else -> {
                with (target as z7.zze) {
                    val currentTime = argument as Date
                    // On success this stores status -1 and the time from argument; for example, a
                    // Date 1000 ms after the epoch stores 1000 under last_fetch_time_in_millis.
                    if (response.zzk()) {
                        zzg_2.apply {
                            synchronized(zzb) {
                                zza.edit().putInt(
                                    "last_fetch_status",
                                    -1
                                ).putLong(
                                    "last_fetch_time_in_millis",
                                    currentTime.time
                                ).apply()
                            }
                        }
                    } else {
                        // A failed response with no exception changes nothing; a throttling
                        // exception calls zzd on zzg_2, and any other exception calls zzc.
                        val exception = response.zzh()
                        if (exception != null) {
                            if (exception is FirebaseRemoteConfigFetchThrottledException) {
                                zzg_2.zzd()
                            } else {
                                zzg_2.zzc()
                            }
                        }
                    }
                }
            }
        }
        return response
    }

    /**
     * Only View.VISIBLE shows the controls and buttons, so INVISIBLE and GONE both hide them;
     * argument then receives the same boolean, for example true for VISIBLE.
     */
    override fun zzl(visibility: Int) {
        with (target as PlayerBinding) {
            // Hidden controls use GONE rather than INVISIBLE, so they give up their layout space.
            playerFullscreenControl.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
            playerVolumeControl.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
            val visible = visibility == View.VISIBLE
            playerView.apply {
                setShowFastForwardButton(visible)
            }
            playerView.apply {
                setShowRewindButton(visibility == View.VISIBLE)
            }
            (argument as (Boolean) -> Unit).invoke(visibility == View.VISIBLE)
        }
    }
}
