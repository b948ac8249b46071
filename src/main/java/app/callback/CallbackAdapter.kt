/*
 * Implements many single-method callback interfaces in one class. The constructor's kind picks a
 * behaviour where one interface serves several uses, and target holds the object each callback
 * casts and acts on. Every callback casts target to the type its kind expects, so a mismatched
 * kind and target fails with ClassCastException only when the callback fires. The callbacks cover
 * task continuations and listeners, navigation and tab setup, Epoxy model binding and clicks,
 * download progress, Realm and Sentry hooks, and committing IME content. No state is kept beyond
 * the two constructor values.
 */
package app.callback

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.fragment.app.zzbd
import checks.StateChecks
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.zzax
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.firebase.messaging.FirebaseMessaging
import com.zenvevio.explore.ExploreController
import com.zenvevio.filter.VideoFilterController
import com.zenvevio.programs.ProgramsFragment
import com.zenvevio.sectiondetail.SectionDetailController
import com.zenvevio.vdp.CustomPlaylistsDialogController
import compat.CompatWrapper
import consumer.Consumer
import content.ContentBuilder
import content.LegacyContentBuilder
import content.ViewContent
import download.DownloadCallback
import download.DownloadRequest
import filters.FilterOptionModel
import filters.FilterOptionView
import flow.FlowTarget
import function.Transform
import functions.UnaryFunction
import io.realm.zzk
import io.realm.zzl
import io.realm.zzy
import io.sentry.protocol.zzac
import io.sentry.zzbp
import io.sentry.zzbq
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicReference
import lifecycle.LifecycleToken
import messaging.ServiceRequest
import messaging.TopicSubscriber
import messaging.WakeLockHelper
import models.ExploreItemModel
import models.ExploreItemView
import models.PlaylistModel
import models.PlaylistView
import models.SectionVideoModel
import models.SectionVideoView
import navigation.NavigationController
import navigationbar.ItemSelectedCallback
import navigationbar.ItemSelectedListener
import navigationbar.NavigationItemListener
import navigationui.NavigationHelper
import os.CancelListener
import pipeline.Stage
import pipeline.StageResult
import progress.ProgressListener
import results.ResultValue
import rpc.RpcClient
import tabs.TabConfigurator
import tabs.TabItem
import tasks.CompleteListener
import tasks.PendingTask
import tasks.ResultContinuation
import tasks.SuccessListener
import tasks.TaskContinuation

/**
 * Shared callback object: [kind] selects the behaviour where one interface serves several uses,
 * and [target] is the object the callback acts on.
 */
class CallbackAdapter(val kind: Int, val target: Any?) :
  Transform,
  CancelListener,
  TabConfigurator,
  SuccessListener,
  TaskContinuation,
  CompleteListener,
  zzbq,
  Consumer,
  ItemSelectedListener,
  ItemSelectedCallback,
  zzk,
  zzax<EpoxyModel<*>, Any?>,
  NavigationItemListener,
  ProgressListener,
  OnModelClickListener<EpoxyModel<*>, Any?>,
  ResultContinuation {

  /**
   * Builds an instance with kind KIND_TX_NAME (17) and the flow source as target; the lifecycle
   * token is not stored.
   */
  constructor(source: FlowTarget, token: LifecycleToken) : this(KIND_TX_NAME, source)

  /**
   * For KIND_TASK_RECREATE the input comes back unchanged as a StageResult. Any other kind pairs
   * the target map (first) with the input map (second), so target {a=1} and input {b=2} give
   * Pair({a=1}, {b=2}).
   */
  override fun apply(input: Any?): Any? = when (kind) {
    KIND_TASK_RECREATE -> {
      val result = input as StageResult?
      target as Stage
      result
    }
    else -> {
      val map = input as Map<*, *>?
      Pair(target as Map<*, *>?, map)
    }
  }

  /**
   * Delegates the predicate to the wrapped function; a result that is not a Boolean throws
   * ClassCastException here.
   */
  override fun test(value: Any?): Boolean = (target as UnaryFunction).invoke(value) as Boolean

  override fun onItemSelected(item: MenuItem): Boolean =
    NavigationHelper.onNavDestinationSelected(item, target as NavigationController)

  override fun thenOnSuccess(value: Any?): PendingTask =
    com.bumptech.glide.zze.zzn(target as ResultValue?)

  /**
   * Logs the failure as a warning with target as the request id; the error is not rethrown.
   */
  override fun accept(error: Any?) {
    val throwable = error as Throwable?
    Log.w(
      "DownloadProviderImpl",
      "Media info request error id: ${target as String?}",
      throwable
    )
  }

  /**
   * Acts only when the results iterator has an element, and it requires an open transaction on the
   * underlying realm before calling results.zzd.zzb().
   */
  override fun zzc(realm: zzl) {
    val results = target as zzy
    if (io.realm.zzi(results).hasNext()) {
      val base = results.zza
      base.zza()
      // Any change outside a transaction is rejected with IllegalStateException before
      // results.zzd.zzb() runs.
      if (!base.zzad.isInTransaction()) {
        throw IllegalStateException("Changing Realm data can only be done from inside a transaction.")
      }
      results.zzd.zzb()
    }
  }

  /**
   * Forwards progress to the request's listener as a percentage, and returns early when no
   * listener is set.
   */
  override fun onProgress(totalBytes: Long, progress: Long, elapsed: Long) {
    val request = target as DownloadRequest
    val cb = request.listener ?: return
    // An unknown (-1) or zero total yields -1 so nothing divides by zero; for example, 50 of 200
    // bytes gives 25.0.
    val percent = if (totalBytes == -1L || totalBytes == 0L) {
      -1f
    } else {
      progress * 100f / totalBytes
    }
    (cb as DownloadCallback).onProgress(totalBytes, progress, percent)
  }

  override fun onCancel() {
    (target as zzbd).zza()
  }

  @Suppress("UNCHECKED_CAST")
  override fun zzf(scope: zzbp) {
    when (kind) {
      // Copies scope.zzd into the shared AtomicReference so the caller can read it after the scope
      // callback.
      KIND_STAMP_CAPTURE -> {
        val user = scope.zzd
        (target as AtomicReference<zzac?>).set(user)
      }

      else -> {
        val listener = target as io.sentry.android.core.internal.gestures.zzd
        // The identity check and the zza() call run together under scope.zzn's lock, so zzb cannot
        // change between them; zza() runs only when scope.zzb is the same instance as
        // listener.zzad.
        synchronized(scope.zzn) {
          if (scope.zzb === listener.zzad) {
            scope.zza()
          }
        }
      }
    }
  }

  override fun zzg(
    model: EpoxyModel<*>,
    boundObject: Any?,
    index: Int
  ) {
    CustomPlaylistsDialogController.onPlaylistBound(
      target as CustomPlaylistsDialogController,
      model as PlaylistModel,
      boundObject as PlaylistView,
      index
    )
  }

  /**
   * Scans all categories and labels only the one at the tab's position, upper-cased with
   * Locale.ROOT; position 2 takes the third category's title. A null title passes null to setText.
   */
  override fun onConfigureTab(holder: TabItem, position: Int) {
    var index = 0
    for (category in (target as ProgramsFragment).categories) {
      if (index == position) {
        holder.setText(category.title?.uppercase(Locale.ROOT))
      }
      index++
    }
  }

  /**
   * KIND_WAKE completes the wakeful intent, and KIND_NOTIFICATION resolves the request's
   * completion with null. Every other kind cancels the scheduled future without interrupting it if
   * it is running.
   */
  override fun onComplete(task: PendingTask) {
    when (kind) {
      KIND_WAKE -> WakeLockHelper.completeWakefulIntent(target as Intent?)
      KIND_NOTIFICATION -> (target as ServiceRequest).completion.setResult(null)
      else -> (target as ScheduledFuture<*>).cancel(false)
    }
  }

  override fun onClick(
    model: EpoxyModel<*>,
    parentView: Any?,
    view: View,
    index: Int
  ) {
    // Routes the click by kind: KIND_LIST_CLICK goes to section videos and KIND_BLOCK_CLICK to
    // explore items. Every other kind is handled as a filter option.
    when (kind) {
      KIND_LIST_CLICK -> SectionDetailController.onVideoClicked(
        target as SectionDetailController,
        model as SectionVideoModel,
        parentView as SectionVideoView,
        view,
        index
      )

      KIND_BLOCK_CLICK -> ExploreController.onItemClicked(
        target as ExploreController,
        model as ExploreItemModel,
        parentView as ExploreItemView,
        view,
        index
      )

      else -> VideoFilterController.onFilterClicked(
        target as VideoFilterController,
        model as FilterOptionModel,
        parentView as FilterOptionView,
        view,
        index
      )
    }
  }

  /**
   * Turns a finished registration task into a token string. The task must be complete;
   * cancellation, IOException and other failures are rethrown in that order.
   */
  @Throws(IOException::class)
  override fun then(task: PendingTask): Any? {
    // the captured client must be present
    target as RpcClient
    val result = synchronized(task.lock) {
      StateChecks.checkState("Task is not yet complete", task.complete)
      if (task.canceled) {
        throw CancellationException("Task is already canceled.")
      }
      // IOExceptions are rethrown as they are so callers see the I/O cause; other exceptions are
      // wrapped in RuntimeExecutionException.
      if (IOException::class.java.isInstance(task.exception)) {
        throw IOException::class.java.cast(task.exception)
      }
      val exception = task.exception
      if (exception != null) {
        throw RuntimeExecutionException(exception)
      }
      task.result
    }
    // A missing Bundle counts as the service being unavailable.
    val extras = result as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
    // Takes registration_id first and falls back to the unregistered value. Only when both are
    // absent is the error key checked: RST maps to INSTANCE_ID_RESET, any other error text becomes
    // the message, and no error at all logs the bundle before SERVICE_NOT_AVAILABLE.
    var registered = extras.getString("registration_id")
    if (registered == null) {
      registered = extras.getString("unregistered")
      if (registered == null) {
        val error = extras.getString("error")
        if ("RST" == error) {
          throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
          throw IOException(error)
        }
        Log.w("FirebaseMessaging", "Unexpected response: $extras", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
      }
    }
    return registered
  }

  /**
   * Commits IME content to the target view and returns true only when the view's receive-content
   * call returns null. If the permission request fails, it returns false before anything is built.
   */
  fun commitContent(value: CompatWrapper, kind: Int, extras: Bundle?): Boolean {
    var data = extras
    // On API 25 and above with bit 1 of kind set, the read permission is requested and the
    // InputContentInfo is added to the extras.
    if (Build.VERSION.SDK_INT >= 25 && (kind and 1) != 0) {
      try {
        (value.impl as InputContentImpl).requestPermission()
      } catch (error: Exception) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", error)
        return false
      }
      val contentInfo = (value.impl as InputContentImpl).getInputContentInfo() as InputContentInfo?
      data = if (data == null) Bundle() else Bundle(data)
      data.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
    }
    val content = value.impl as InputContentImpl
    val clipData = ClipData(content.getDescription(), ClipData.Item(content.getContentUri()))
    // API 31 and above use the platform-backed builder; older versions fill the legacy builder's
    // fields directly.
    val builder: ContentBuilder = if (Build.VERSION.SDK_INT >= 31) CompatWrapper(clipData, 2) else LegacyContentBuilder().also {
      it.clip = clipData
      it.source = 2
    }
    builder.setLinkUri(content.getLinkUri())
    builder.setExtras(data)
    val payload = builder.build()
    val view = target as View?
    var error = true
    if (ViewContent.performReceiveContent(view, payload) == null) {
      return error
    }
    return error.not()
  }

  /**
   * Schedules an immediate sync only when messaging.zze_2.zzs() is true, the store has a pending
   * entry and no sync is already scheduled. If the first condition holds, a null result throws at
   * the non-null assertion.
   */
  override fun onSuccess(tokenResult: Any?) {
    val messaging = target as FirebaseMessaging
    val metadata = tokenResult as TopicSubscriber?
    if (messaging.zze_2.zzs() && metadata!!.store.peek() != null) {
      // Reads the flag under the subscriber's lock so it sees the value written by scheduling
      // threads.
      val scheduled = synchronized(metadata) { metadata.syncScheduled }
      if (!scheduled) {
        metadata.scheduleSync(0L)
      }
    }
  }

  /**
   * Kinds without a constant here fall to the else branch of the method that checks them.
   */
  private companion object {
    const val KIND_STAMP_CAPTURE = 9

    const val KIND_WAKE = 6
    const val KIND_NOTIFICATION = 7
    const val KIND_TX_NAME = 17
    const val KIND_TASK_RECREATE = 1
    const val KIND_BLOCK_CLICK = 21
    const val KIND_LIST_CLICK = 18
  }
}
