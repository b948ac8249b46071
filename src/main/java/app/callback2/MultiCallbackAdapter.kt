/*
 * Adapts one object to many callback interfaces, and each entry point casts the shared target to
 * the type it needs before acting on it. The targets include a latch counted down on result, error
 * or done, a breadcrumb receiver fed analytics events, and a coroutine continuation resumed by a
 * network call. Others are layouts receiving window insets, a work database handing out job ids,
 * and a client opening a web socket. The kind value, fixed at construction, picks the branch in
 * methods that serve several callers. The target must hold the type the called method expects,
 * otherwise the cast throws ClassCastException. Within this class only
 * onResult(BreadcrumbReceiver) assigns it after construction, and onAnalyticsEvent depends on that
 * call coming first.
 */
package app.callback2

import actions.BoundAction
import analytics.AnalyticsEventSink
import android.content.Context
import android.media.AudioAttributes
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import audio.AudioAttributesApi29
import audio.AudioAttributesApi32
import audio.AudioAttributesSpec
import audio.AudioEventTask
import audio.AudioRenderer
import breadcrumbs.BreadcrumbReceiver
import breadcrumbs.LogWriteTask
import calls.NetworkCall
import com.google.android.gms.internal.measurement.zzdg
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.lifestyle.detail.LifeStyleDetailController
import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment
import com.zenvevio.middleware.network.MiddlewareProfileAchievementsApi
import com.zenvevio.middleware.request.SubmitReferralRequest
import com.zenvevio.middleware.response.MiddlewareErrorResponse
import com.zenvevio.nutrition.NutritionDetailsController
import com.zenvevio.nutrition.NutritionDetailsFragment
import com.zenvevio.nutrition.NutritionIngredientController
import commands.ViewCommand
import coordinator.ChildLayoutParams
import dash.TimeSyncCallback
import deeplink.DeeplinkProcessor
import descriptors.KClassDescriptor
import display.DisplayListener
import headers.ResponseNames
import http.HttpClient
import http.HttpProtocol
import ingredients.IngredientCallbacks
import app.profile.model.InputListener
import app.ui.compat.InsetsListener
import insets.InsetsSnapshot
import insets.ViewFitsApi16
import insets.ViewLayoutApi17
import io.sentry.zzdd
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ProtocolException
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import javascope.JavaPackageFragment
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import links.LinkOpener
import listeners.MultiListener
import loading.LoadCallback
import loading.LoadRetryDecision
import loading.LoadTask
import loading.TaskLoader
import lookup.LookupLocation
import media.DeviceInfo
import media.MediaSupport
import names.SimpleName
import navigation.FragmentNavHelper
import nodes.DomElement
import nodes.DomNode
import nodes.DomText
import org.json.JSONException
import org.json.JSONObject
import outcome.ApiFailure
import app.result.ApiResult
import outcome.ApiSuccess
import packages.PackageFragmentSource
import preferences.PreferenceEntry
import reflection.ReflectedJavaClass
import request.RequestBuilder
import rest.ApiCall
import rest.ApiCallback
import rest.ApiResponse
import app.callbacks2.ResultCallback
import scheduling.TaskScheduler
import shared.BillingOutcome
import socket.SocketConnection
import streams.MessageStream
import support.IndexSet
import app.holder.Shutdownable
import tasks.DoneListener
import tasks.ErrorListener
import tasks.PendingTask
import tasks.ResultListener
import tasks.TaskContinuation
import ui.showSnackbar
import video.DisplayWatcher
import visitor.TreeVisitor
import websocket.SocketSession
import notify.NotificationBuilder

class MultiCallbackAdapter : ResultListener,
    ErrorListener,
    DoneListener,
    TreeVisitor,
    InsetsListener,
    Shutdownable,
    InputListener,
    ApiCallback,
    ViewCommand,
    AnalyticsEventSink,
    ResultCallback,
    LoadCallback,
    TaskContinuation,
    DisplayWatcher {
    /**
     * Chooses the branch in onInputChanged, onClickView and onApplyWindowInsets, and the default
     * target in the single-argument constructor; other methods ignore it.
     */
    val kind: Int
    /**
     * Shared state read by most callbacks; its runtime type must match what the invoked method
     * casts to.
     */
    var target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 10 starts with an IndexSet(4) for onProgressChanged. Any other kind gets a latch of
     * count one, so the first of onResult, onError or onDone releases a waiter and later calls
     * leave the count at zero.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.target = when (this.kind) {
            10 -> IndexSet(4)
            else -> CountDownLatch(1)
        }
    }

    constructor(kind: Int, z: Boolean) {
        this.kind = kind
        this.target = null
    }

    /**
     * Kind 11 holds the API used by submitReferral2.
     */
    constructor(middlewareUserApi: MiddlewareProfileAchievementsApi) {
        this.kind = 11
        this.target = middlewareUserApi
    }

    /**
     * Kind 14 builds audio attributes from the spec. Capture policy is set only on SDK 29 and up
     * and spatialization behavior only on SDK 32 and up, so older devices never reach those
     * setters.
     */
    constructor(spec: AudioAttributesSpec) {
        this.kind = 14
        val builder: AudioAttributes.Builder
        builder = AudioAttributes.Builder().setContentType(spec.contentType).setFlags(spec.flags)
            .setUsage(spec.usage)
        if (DeviceInfo.sdkInt >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(builder, spec.allowedCapturePolicy)
        }
        if (DeviceInfo.sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(builder, spec.spatializationBehavior)
        }
        this.target = builder.build()
    }

    /**
     * Kind 16 holds a notification builder on the download channel, created from the application
     * context rather than the passed one.
     */
    constructor(context: Context) {
        this.kind = 16
        this.target = NotificationBuilder(context.applicationContext, "download_channel")
    }

    /**
     * Stores the receiver as target so later onAnalyticsEvent calls can write breadcrumbs. Level 3
     * is Log.DEBUG, so the registration line is logged only when debug logging is enabled for the
     * tag.
     */
    override fun onResult(status: BreadcrumbReceiver) {
        target = status
        val shouldLog = Log.isLoggable("FirebaseCrashlytics", 3)
        if (shouldLog) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun onAnalyticsEvent(params: Bundle, name: String) {
        // With no target set yet the event is dropped; a non-null target of another type throws on
        // this cast.
        val listener = target as BreadcrumbReceiver? ?: return
        try {
            // Example: event "login" with param method=email gives "$A$:" followed by a JSON
            // object whose "name" is login and whose "parameters" hold method=email.
            val message: String = "\$A\$:" + serializeEvent(params, name)
            val crashlyticsCore = listener.core
            // The breadcrumb time is relative: milliseconds since the core's start time, not
            // wall-clock time.
            val elapsed = System.currentTimeMillis() - crashlyticsCore.startTime
            val controller = crashlyticsCore.controller
            val breadcrumb = LogWriteTask(controller, elapsed, message)
            // The write runs on the controller's background worker, so this callback does not
            // perform the log write itself.
            controller.backgroundWorker.submit(breadcrumb)
        } catch (e: JSONException) {
            // A serialization failure drops just this event; nothing is rethrown to the analytics
            // caller.
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
        }
    }

    override fun onComplete() {}
    /**
     * Builds plain text into the StringBuilder target. Text nodes are appended normalised. A block
     * element or br tag adds one separating space, but only once some text exists and the last
     * character is not whitespace, so the output never starts with a space or doubles one.
     */
    override fun visitNode(node: DomNode?, depth: Int) {
        val tn = target as StringBuilder
        if (node is DomText) {
            DomElement.appendNormalisedText(tn, node)
        } else if (node is DomElement) {
            if (tn.isNotEmpty()) {
                val tag = node.tag
                val name: String = tag.tagName
                if (if (tag.isBlock) true else name == "br") {
                    if (!DomText.lastCharIsWhitespace(tn)) {
                        tn.append(' ')
                    }
                }
            }
        }
    }

    override fun visitText(node: DomNode?, depth: Int) {
        // After a block element whose next sibling is text, a space keeps that text from fusing
        // with the block's last word. For example, a paragraph "a" followed by text "b" yields "a
        // b" rather than "ab".
        if (node is DomElement && node.tag.isBlock && node.nextSibling() is DomText) {
            val tn = target as StringBuilder
            if (!DomText.lastCharIsWhitespace(tn)) {
                tn.append(' ')
            }
        }
    }

    /**
     * The error, result and done callbacks all count down the same latch, so a waiting thread
     * wakes on whichever arrives first without learning which one it was.
     */
    override fun onError(e: Exception) {
        val countDownLatch = target as CountDownLatch
        countDownLatch.countDown()
    }

    override fun onResult(o: Any?) {
        val countDownLatch = target as CountDownLatch
        countDownLatch.countDown()
    }

    /**
     * Bridges the callback API to a suspending caller: a response resumes the stored continuation
     * with success, and a failure resumes it with the throwable.
     */
    override fun onResponse(
        call: ApiCall,
        response: ApiResponse,
    ) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as CancellableContinuation<ApiResponse>
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(
        call: ApiCall,
        t: Throwable,
    ) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as CancellableContinuation<ApiResponse>
        continuation.resumeWith(Result.failure(t))
    }

    /**
     * Routes a tapped link according to kind.
     */
    override fun onInputChanged(text: String) {
        when (kind) {
            6 -> {
                val fragment = (target as LifeStyleDetailController).adapterCallbacks as LifeStyleDetailFragment
                // Links under the app's own web prefix are parsed and handled in-app by the
                // deeplink processor with the fragment's navigator; anything else goes to the
                // external link opener.
                if (text.startsWith("https://wellness-app.example/")) {
                    val processor = fragment.deeplinkProcessor
                    processor.process(DeeplinkProcessor.parse(text), FragmentNavHelper.navigatorFor(fragment))
                } else {
                    fragment.prepareExternalLink()
                    // When the opener reports it could not handle the link, a snackbar on the
                    // binding root shows a fixed string resource instead.
                    if (!LinkOpener.open(fragment.zzbd(), FragmentNavHelper.navigatorFor(fragment), text)) {
                        val constraintLayout: ConstraintLayout = fragment.binding.root
                        val msgStr = fragment.getString(2131951985)
                        showSnackbar(constraintLayout, msgStr)
                    }
                }
            }
            // Kind 21 hands the link to the nutrition details fragment.
            21 -> {
                val details = target as NutritionDetailsController
                (details.adapterCallbacks as NutritionDetailsFragment).openUrl(text)
            }
            else -> {
                // Every kind other than 6 and 21 lands here and forwards the text to the
                // ingredient callbacks' url click listener.
                val callbacks = (target as NutritionIngredientController).adapterCallbacks as IngredientCallbacks
                callbacks.urlClickListener.onInputChanged(text)
            }
        }
    }

    /**
     * Pushes the window manager's current default display to the listener once; it does not
     * register for later changes.
     */
    override fun apply(listener: DisplayListener) {
        val windowManager = target as WindowManager
        val display = windowManager.getDefaultDisplay()
        listener.onDisplayChanged(display)
    }

    override fun onClickView(view: View): Boolean {
        when (kind) {
            // Kind 13 dismisses a view through the swipe behavior without a gesture, returning
            // false when the behavior refuses the view.
            13 -> {
                val behavior = target as SwipeDismissBehavior<*>
                if (!behavior.canSwipeDismissView(view)) {
                    return false
                }
                // 1 is the right-to-left layout direction.
                val isRtl = ViewLayoutApi17.getLayoutDirection(view) == 1
                // For direction 0 in right-to-left, or direction 1 in left-to-right, the view
                // moves left by its width; all other combinations move it right. For example,
                // direction 0 with a 300 pixel view in left-to-right moves it 300 right.
                val direction = behavior.swipeDirection
                view.offsetLeftAndRight(
                    if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.getWidth() else view.getWidth()
                )
                // Fading to zero alpha and then notifying the listener completes the dismissal;
                // returning true reports the click as handled.
                view.setAlpha(0f)
                val listener = behavior.listener
                if (listener != null) {
                    listener.onDismiss(view)
                }
                return true
            }
            else -> {
                // Any other kind steps the pager back one page with smooth scrolling. It reads the
                // current item from the clicked view but moves the pager owned by the target's
                // processor.
                val previousItem: Int = (view as ViewPager2).getCurrentItem() - 1
                val pager = (target as DeeplinkProcessor).owner as ViewPager2
                // The step is skipped while user input is disabled on the pager, yet the click
                // still counts as handled.
                if (pager.mUserInputEnabled) {
                    pager.setCurrentItemInternal(previousItem, true)
                }
                return true
            }
        }
    }

    /**
     * Runs the stored Callable on the calling thread; any exception it throws propagates to the
     * caller.
     */
    @Throws(Exception::class)
    override fun execute(task: PendingTask): Any? {
        return (target as Callable<*>).call()
    }

    /**
     * Logs the sink error and posts an event to the dispatcher's handler; when no handler exists
     * the error is only logged.
     */
    fun onAudioSinkError(audioSinkError: Exception) {
        val targetString = "MediaCodecAudioRenderer"
        MediaSupport.warn(targetString, "Audio sink error", audioSinkError)
        val dispatcher: zzdg = (target as AudioRenderer).eventDispatcher
        val handler: Handler = dispatcher.zzb as Handler? ?: return
        handler.post(AudioEventTask(dispatcher, audioSinkError, 1))
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: InsetsSnapshot,
    ): InsetsSnapshot {
        // Kind 4 handles coordinator insets; any other kind handles a collapsing toolbar.
        when (kind) {
            4 -> {
                val layout = target as CoordinatorLayout
                // Repeated identical insets are ignored, so requestLayout runs only on a real
                // change.
                if (layout.mLastInsets != insets) {
                    layout.mLastInsets = insets
                    layout.mDrawStatusBarBackground = insets.getSystemWindowInsetTop() > 0
                    // willNotDraw is set only when no status bar background is drawn and no
                    // background exists. For example, a top inset of 24 makes willEnable false, so
                    // drawing stays on. A top inset of 0 with a null background turns drawing off.
                    val willEnable = true xor layout.mDrawStatusBarBackground
                    val bg = layout.getBackground()
                    val willDraw = willEnable && bg == null
                    layout.setWillNotDraw(willDraw)
                    val impl = insets.impl
                    // Children are offered the insets only if nothing has consumed them yet.
                    if (!impl.isConsumed()) {
                        val childCount = layout.getChildCount()
                        var i = 0
                        while (i < childCount) {
                            val child: View = layout.getChildAt(i)
                            // Each fitting child's behavior is offered the insets, until one consumes them.
                            if (ViewFitsApi16.getFitsSystemWindows(child) &&
                                (child.getLayoutParams() as ChildLayoutParams).behavior
                                    ?.onApplyWindowInsets(layout, child, insets)?.impl?.isConsumed() == true
                            ) break
                            i++
                        }
                    }
                    layout.requestLayout()
                }
                // Returns the insets unchanged, so the coordinator itself never consumes them.
                return insets
            }
            else -> {
                val toolbar = target as CollapsingToolbarLayout
                // The toolbar keeps the insets only when it fits system windows, otherwise it
                // stores null; a change either way triggers a layout.
                val windowInsets: InsetsSnapshot? = if (ViewFitsApi16.getFitsSystemWindows(toolbar)) insets else null
                if (toolbar.lastInsets != windowInsets) {
                    toolbar.lastInsets = windowInsets
                    toolbar.requestLayout()
                }
                // Consuming the system window insets here stops them from reaching the toolbar's
                // children.
                return insets.impl.consumeSystemWindowInsets()
            }
        }
    }

    override fun onDone() {
        val countDownLatch = target as CountDownLatch
        countDownLatch.countDown()
    }

    /**
     * Creates an instance through the stored no-argument constructor.
     */
    override fun newInstance(): Any {
        val constructor = target as Constructor<*>
        return try {
            constructor.newInstance() as Any
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke $constructor with no args",
                e,
            )
        } catch (e: InvocationTargetException) {
            // The invocation wrapper is unwrapped, so the RuntimeException's cause is the
            // exception the constructor itself threw.
            val cause = e.targetException
            throw RuntimeException(
                "Failed to invoke $constructor with no args",
                cause,
            )
        } catch (e: IllegalAccessException) {
            // Illegal access surfaces as an AssertionError rather than a RuntimeException.
            throw AssertionError(e)
        }
    }

    companion object {
        /**
         * Produces JSON with a "name" field and a "parameters" object holding every bundle entry.
         * JSONObject.put throws JSONException for NaN or infinite numbers, which onAnalyticsEvent
         * catches.
         */
        @JvmStatic
        fun serializeEvent(
            params: Bundle,
            name: String,
        ): String {
            val `object` = JSONObject()
            val `object2` = JSONObject()
            for (key in params.keySet()) {
                `object2`.put(key, params.get(key))
            }
            `object`.put("name", name)
            `object`.put("parameters", `object2`)
            val string = `object`.toString()
            return string
        }
    }

    /**
     * A completed time-offset load is not by itself a success: the shared initialized flag, read
     * under its lock, decides between onInitialized and the fallback.
     */
    override fun onLoadCompleted(
        loadable: LoadTask?,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
    ) {
        val timeOffsetHolder = target as TimeSyncCallback? ?: return

        val initialized: Boolean = synchronized(MediaSupport.lock) { MediaSupport.timeInitialized }

        // Fallback: logs a warning, calls processManifest(true) as onLoadError also does, and
        // skips onInitialized.
        if (!initialized) {
            val iOException = IOException(ConcurrentModificationException())
            val mediaSource = timeOffsetHolder.mediaSource
            MediaSupport.warn("DashMediaSource", "Failed to resolve time offset.", iOException)
            mediaSource.processManifest(true)
            return
        }
        timeOffsetHolder.onInitialized()
    }

    /**
     * Cancellation takes no action.
     */
    override fun onLoadCanceled(
        loadable: LoadTask?,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean,
    ) {
    }

    override fun onLoadError(
        loadable: LoadTask?,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int,
    ): LoadRetryDecision {
        // Every error ends the same way, whatever errorCount is: a warning, processManifest(true)
        // and no retry. A null target also yields no retry.
        val timeOffsetHolder = target as TimeSyncCallback? ?: return TaskLoader.DONT_RETRY
        val mediaSource = timeOffsetHolder.mediaSource
        val targetString = "DashMediaSource"
        val string = "Failed to resolve time offset."
        MediaSupport.warn(targetString, string, error)
        mediaSource.processManifest(true)
        return TaskLoader.DONT_RETRY
    }

    /**
     * Only adds indices; passing false leaves an existing index in the set.
     */
    fun onProgressChanged(
        index: Int,
        enabled: Boolean,
    ) {
        val indexSet = target as IndexSet
        if (enabled) {
            indexSet.addIndex(index)
        }
    }

    fun nextJobSchedulerId(maxId: Int): Int {
        var result = 0
        // Locking the class rather than this instance serializes id allocation across every
        // adapter in the process, and the read and increment share one database transaction.
        synchronized(MultiCallbackAdapter::class.java) {
            val workDatabase = target as WorkDatabase
            workDatabase.beginTransaction()
            var current = 0
            try {
                // A missing stored value starts the sequence at 0; the stored long is narrowed
                // with toInt.
                val stored = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id")
                result = 0
                current = if (stored != null) stored.toInt() else 0
                // Stores the next id, wrapping Int.MAX_VALUE to 0 so the increment cannot
                // overflow.
                val next = if (current == Int.MAX_VALUE) 0 else current + 1
                workDatabase.preferenceDao().insertPreference(PreferenceEntry(next, "next_job_scheduler_id"))
                workDatabase.setTransactionSuccessful()
            } finally {
                workDatabase.endTransaction()
            }
            // Example with maxId 10: a stored 5 returns 5 and leaves 6. A stored 11 first writes
            // 12, then the else branch replaces it with 1, and 0 is returned.
            if (current >= 0 && current <= maxId) {
                result = current
            } else {
                // Out of range: restart the stored sequence and hand out 0.
                (target as WorkDatabase).preferenceDao()
                    .insertPreference(PreferenceEntry(1, "next_job_scheduler_id"))
            }
        }
        return result
    }

    /**
     * Resolves a Java class to a descriptor. Top-level classes are looked up in their package. A
     * nested class resolves its declaring class first, recursively, and then looks up its simple
     * name in that class's inner classes scope. For example, Outer.Inner resolves Outer, then
     * Inner inside it.
     */
    fun resolveClassDescriptor(javaClass: ReflectedJavaClass): KClassDescriptor? {
        val fqName = javaClass.fqName
        val klass = javaClass.klass
        val declaringClass = klass.declaringClass
        val outerClass: ReflectedJavaClass? = if (declaringClass == null) null else ReflectedJavaClass(declaringClass)
        if (outerClass == null) {
            val resolver = target as PackageFragmentSource
            val packageFqName = fqName.parent()
            // Only the first fragment for the package is searched. No fragment yields null, and a
            // first fragment that is not a JavaPackageFragment throws on the cast.
            val fragment = resolver.getPackageFragments(packageFqName).firstOrNull() as JavaPackageFragment?
            if (fragment != null) {
                val finder = fragment.scope.javaScope
                return finder.findClassifierByJavaClass(SimpleName.identifier(klass.simpleName), javaClass)
            }
            return null
        }
        // An unresolved outer class, or a classifier that is not a KClassDescriptor, makes the
        // result null rather than throwing.
        val outer = resolveClassDescriptor(outerClass)
        val memberScope = outer?.innerClassesScope()
        val contributedClassifier =
            memberScope?.getContributedClassifier(SimpleName.identifier(klass.simpleName), LookupLocation.FROM_JAVA_LOADER)
        return contributedClassifier as? KClassDescriptor
    }

    /**
     * The billing outcome is ignored; the stored function runs for every result.
     */
    fun onBillingResult(billingResult: BillingOutcome) {
        val callback = target as Function0<*>
        callback.invoke()
    }

    /**
     * Maps the network response to an ApiResult. Success carries the body. A server error prefers
     * the message in the error body and falls back to generic text. A network error gets a
     * connection message, and an unknown error gets the generic text.
     */
    suspend fun submitReferral2(submitReferralRequest: SubmitReferralRequest): ApiResult {
        val middlewareUserApi = target as MiddlewareProfileAchievementsApi
        val isFreshHelp = middlewareUserApi.submitReferral(submitReferralRequest)
        if (isFreshHelp is NetworkResponse.Success) {
            return ApiSuccess(isFreshHelp.body)
        }
        if (isFreshHelp is NetworkResponse.ServerError) {
            val error = isFreshHelp.error
            var message = "Something went wrong. Please try again"
            val errorBody = isFreshHelp.body as MiddlewareErrorResponse?
            if (errorBody != null) {
                val responseMessage = errorBody.message
                if (responseMessage != null) {
                    message = responseMessage
                }
            }
            return ApiFailure(message, null, error)
        }
        if (isFreshHelp is NetworkResponse.NetworkError) {
            val error = isFreshHelp.error
            return ApiFailure("Couldn't connect to server. Please check your network connection and try again", null, error)
        }
        if (isFreshHelp is NetworkResponse.UnknownError) {
            val error = isFreshHelp.error
            return ApiFailure("Something went wrong. Please try again", null, error)
        }

        // Reached only by a NetworkResponse subtype not handled above.
        throw NoWhenBranchMatchedException()
    }

    /**
     * Opens a web socket and suspends until it is open, then returns a connection pairing the
     * inbound message stream with the session.
     */
    suspend fun connectWebSocket(url: String, list: List<*>): SocketConnection {
        // Capacity Int.MAX_VALUE is the coroutine library's unlimited channel, so senders never
        // suspend on a full buffer.
        val stream = MessageStream(Channel<Any?>(Int.MAX_VALUE))
        val opened = CompletableDeferred<Unit>()
        val requestBuilder = RequestBuilder(12)
        requestBuilder.url(url)
        requestBuilder.headers(ResponseNames.toHeaders(list))
        val request = requestBuilder.build()
        val listener = zzdg(opened, stream, 19, false)
        val client = target as HttpClient
        val webSocket = SocketSession(
            TaskScheduler.shared,
            request,
            listener,
            Random(),
            client.pingIntervalMillis,
            client.minWebSocketMessageToCompress,
        )
        // A caller-supplied extensions header fails the session at once, because the upgrade
        // request below sets that header itself.
        if (request.headers.get("Sec-WebSocket-Extensions") != null) {
            webSocket.failWebSocket(ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"))
        } else {
            val clientBuilder = client.newBuilder()
            clientBuilder.eventListenerFactory = MultiListener(7)
            // The protocol list is a fresh mutable list, so removing SPDY_3 below leaves the
            // shared constant unchanged.
            val ableProtocols = SocketSession.ONLY_HTTP1.toMutableList()

            // These checks require http/1.1 or h2_prior_knowledge to be present, allow
            // h2_prior_knowledge only on its own, and reject http/1.0 and null.
            if (!ableProtocols.contains(HttpProtocol.H2_PRIOR_KNOWLEDGE) && !ableProtocols.contains(HttpProtocol.HTTP_1_1)) {
                throw IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: $ableProtocols")
            }

            if (ableProtocols.contains(HttpProtocol.H2_PRIOR_KNOWLEDGE) && ableProtocols.size > 1) {
                throw IllegalArgumentException(
                    "protocols containing h2_prior_knowledge cannot use other protocols: $ableProtocols"
                )
            }

            if (ableProtocols.contains(HttpProtocol.HTTP_1_0)) {
                throw IllegalArgumentException("protocols must not contain http/1.0: $ableProtocols")
            }

            if (ableProtocols.contains(null)) {
                throw IllegalArgumentException("protocols must not contain null")
            }

            ableProtocols.remove(HttpProtocol.SPDY_3)

            if (ableProtocols != clientBuilder.protocols) {
                clientBuilder.routeDatabase = null
            }
            // Stored read-only, so the new client's protocol list cannot be modified afterwards.
            clientBuilder.protocols = Collections.unmodifiableList(ableProtocols)

            val socketClient = HttpClient(clientBuilder)
            // Adds handshake headers on top of the caller's request: an upgrade to websocket, the
            // session's random key, version 13 and a permessage-deflate extension offer.
            val upgrade = request.newBuilder()
            upgrade.header("Upgrade", "websocket")
            upgrade.header("Connection", "Upgrade")
            upgrade.header("Sec-WebSocket-Key", webSocket.key)
            upgrade.header("Sec-WebSocket-Version", "13")
            upgrade.header("Sec-WebSocket-Extensions", "permessage-deflate")
            val upgradeRequest = upgrade.build()
            // The call is attached to the session before it is enqueued, so the session already
            // holds it when the enqueued callback runs.
            val realCall = NetworkCall(socketClient, upgradeRequest, true)
            webSocket.call = realCall
            realCall.enqueue(zzdd(webSocket, 23, upgradeRequest))
        }
        // Suspends until the open signal completes; the close action is wired only after that
        // point.
        opened.await()
        stream.closeAction = BoundAction(9, webSocket)
        return SocketConnection(stream, webSocket)
    }
}
