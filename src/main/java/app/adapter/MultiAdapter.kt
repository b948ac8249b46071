/*
 * A single adapter class whose integer kind picks one of many roles, while delegate holds the
 * object that role works on. Each interface method casts delegate to the type it needs, so calling
 * a method that does not match the constructor used throws ClassCastException. The roles include
 * reading bytes from an InputStream, building loaders and fetchers, visiting declarations to build
 * reflection objects, fetching and caching settings as a task continuation, handling
 * install-referrer results, toggling progress views, pooling entries and registering a channel
 * receive clause for select. Both fields are set once in a constructor and never change, so an
 * instance carries no other state.
 */
package app.adapter

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appcontext.ContextHolder
import arrays.ByteArrayPool
import attribution.InstallAttribution
import auth.CredentialStore
import builders.ComponentsBuilder
import castqueue.QueueItem
import castsession.JoinRequest
import castsession.SessionClient
import castsession.StatusCodeMapper
import channels.ChannelBase
import channels.ChannelResultBox
import channels.ChannelSymbols
import channels.ClosedMarker
import channels.ClosedResult
import channels.PendingSend
import channels.SelectReceive
import closing.CloseUtils
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.gms.cast.MediaInfo
import com.zenvevio.authmanager.Credentials
import compat.ContentInfoWrapper
import credentials.CredentialsHolder
import deps.Dependency
import descriptorimpl.PropertyDecl
import descriptorimpl.PropertyGetterDecl
import descriptorimpl.PropertySetterDecl
import descriptorimpl.ReceiverParameterDecl
import descriptors.ClassDecl
import descriptors.ConstructorDecl
import descriptors.DescriptorVisitor
import descriptors.FunctionDecl
import descriptors.ModuleDecl
import descriptors.PackageFragmentDecl
import descriptors.PackageViewDecl
import descriptors.TypeAliasDecl
import descriptors.TypeParameterDecl
import emoji.TextViewHelper
import encoding.DataEncoder
import encoding.EncodeOptions
import fonts.FontCallback
import graphs.NeighborProvider
import helpers.CommonHelpers
import images.BitmapListener
import images.ImageTarget
import imaging.ActionResult
import imaging.Icon
import imaging.Parameters
import imaging.RequestListener
import installreferrer.ReferrerClient
import io.sentry.zzdh
import javascopes.JavaStaticScope
import loaders.AssetFetcherProvider
import loaders.AssetLoader
import loaders.CachingLoader
import loaders.Loader
import loaders.LoaderCache
import loaders.LoaderRegistry
import loaders.ModelLoaderProvider
import loaders.UriFetcherProvider
import loaders.UriLoader
import logging.DebugLog
import pooling.PoolEntry
import providers.InstanceProvider
import reflection.DeclarationContainer
import reflection.ReflectFunction
import reflection.ReflectMutableProperty0
import reflection.ReflectMutableProperty1
import reflection.ReflectMutableProperty2
import reflection.ReflectProperty0
import reflection.ReflectProperty1
import reflection.ReflectProperty2
import reflection.ReflectionFailure
import scopes.ClassStaticScope
import scripts.ScriptDecl
import settings.SettingsController
import settingscall.SettingsCall
import settingsrequest.SettingsRequest
import streams.ByteReader
import strings.CharTable
import support.SharedHelper
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import tasks.TaskHandle
import tasks.TaskResultSource
import tasks.TaskSuccessListener
import types.TypeInfo
import typography.FontTarget
import ui.ProgressHost
import urls.UrlLoader
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

// One class serving many roles; `kind` selects the role and `delegate` holds its state.
class MultiAdapter : ByteReader, TaskSuccessListener, TaskCompleteListener, TaskContinuation, DescriptorVisitor,
    ContentInfoWrapper, BitmapListener, ModelLoaderProvider, AssetFetcherProvider, DataEncoder, UriFetcherProvider,
    FontCallback, NeighborProvider, InstanceProvider, kotlinx.coroutines.selects.zzd, RequestListener {


    /**
     * Selects the role. Only toString and build branch on it: 8 for content info, and 13, 14 and
     * 16 for loaders. Every other method relies on the runtime type of delegate instead.
     */
    val kind: Int
    /**
     * The object the chosen role works on. It is cast at each use, so its type must match
     * whichever method is called.
     */
    val delegate: Any?

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * For kind 8 this wraps the delegate's own text, giving ContentInfoCompat{...}; every other
     * kind uses the default object text.
     */
    override fun toString(): String {
        when (kind) {
            8 -> {
                val result = StringBuilder()
                result.append("ContentInfoCompat")
                    .append("{")
                    .append(delegate)
                    .append("}")
                return result.toString()
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Kind 1 wraps the media in a new QueueItem built from fixed default arguments;
     * requireValidMedia checks such items later.
     */
    constructor(mediaInfo: MediaInfo?) {
        kind = 1
        delegate = QueueItem(mediaInfo, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null)
    }

    /**
     * Also kind 1, but the queue item is parsed from JSON, so the same requireValidMedia rules
     * apply to it.
     */
    constructor(jSONObject: JSONObject?) {
        kind = 1
        this.delegate = QueueItem(jSONObject)
    }

    constructor(context: Context?) {
        kind = 10
        delegate = ContextHolder(context)
    }

    constructor(bridge: DeclarationContainer) {
        kind = 7
        delegate = bridge
    }

    /**
     * Kind 28 checks for null, with the given message, before it builds the helper around the
     * view.
     */
    constructor(view: TextView) {
        kind = 28
        com.bumptech.glide.zze.zzg(view, "textView cannot be null")
        delegate = TextViewHelper(view)
    }

    /**
     * A general constructor for roles whose delegate is built elsewhere; note that the argument
     * order is delegate first, then kind.
     */
    constructor(delegate: Any?, kind: Int, extra: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 18 stores the group's overlay, not the group itself.
     */
    constructor(group: ViewGroup) {
        kind = 18
        delegate = group.overlay
    }

    /**
     * Kind 19 gets SharedHelper(21), which build turns into a UrlLoader. Kind 25 gets an empty
     * deque that recycle uses as a pool. Every other kind gets LoaderCache(7), which build wraps
     * in a CachingLoader when kind is 14.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> delegate = SharedHelper(21)
            25 -> {
                val chars = CharTable.characters
                delegate = ArrayDeque<Any?>(0)
            }
            else -> delegate = LoaderCache(7)
        }
    }

    /**
     * Kind 8 wraps a platform ContentInfo; the content-info getters below read straight from it.
     */
    constructor(info: ContentInfo) {
        kind = 8
        delegate = info
    }

    // Collects the static scopes of the direct supertypes of a class.
    override fun neighbors(node: Any?): Iterable<*> {
        val supertypes = (node as ClassDecl).typeConstructor().supertypes()
        val result = ArrayList<Any?>()
        for (supertype in supertypes as Iterable<TypeInfo>) {
            val classifier = supertype.typeConstructor().declaration()
            var scope: ClassStaticScope? = null
            val original = classifier?.original()
            val classDecl = if (original is ClassDecl) original else null
            if (classDecl != null) {
                scope = (delegate as JavaStaticScope).parentStaticScope(classDecl)
            }
            if (scope != null) {
                result.add(scope)
            }
        }
        return result
    }

    /**
     * Returns the wrapped ContentInfo itself.
     */
    override fun getContentInfo(): ContentInfo = delegate as ContentInfo

    /**
     * Classes, type parameters, package views, scripts, receiver parameters, package fragments,
     * modules and type aliases all map to null, so this visitor builds reflection objects only for
     * functions and properties.
     */
    override fun visitClass(descriptor: ClassDecl, data: Any?): Any? = null

    override fun visitTypeParameter(descriptor: TypeParameterDecl, data: Any?): Any? = null

    override fun visitPackageView(descriptor: PackageViewDecl, data: Any?): Any? = null

    override fun onBitmapLoaded(bitmap: Bitmap) {
        (delegate as ImageTarget).setBitmap(bitmap, 3)
    }

    /**
     * The view is invalidated, with false, only when applyTypeface reports that the typeface was
     * applied.
     */
    override fun onFontRetrieved(typeface: Typeface) {
        val target = delegate as FontTarget
        if (target.applyTypeface(typeface)) {
            target.invalidate(false)
        }
    }

    /**
     * Setters, getters and constructors all go through visitFunction, so each becomes a
     * ReflectFunction bound to the same container.
     */
    override fun visitPropertySetter(descriptor: PropertySetterDecl, data: Any?): Any? = visitFunction(descriptor, data)

    // Fetches the remote settings, caches them to disk and publishes them.
    override fun then(value: Any?): TaskHandle {
        val controller = delegate as SettingsController
        val call = controller.settingsCall as SettingsCall
        val request = controller.request as SettingsRequest
        val url = call.url as String
        var writer: FileWriter? = null
        val json: JSONObject? = try {
            val queryParams = SettingsCall.buildQueryParams(request)
            val httpRequest = android.support.v4.media.session.zzx()
            httpRequest.zza_2 = url
            httpRequest.zzb_2 = queryParams
            httpRequest.zzc = HashMap<String, String>()
            val headers = httpRequest.zzc as HashMap<String, String>
            // The request carries fixed User-Agent and token headers first; applyHeaders then adds
            // headers taken from the settings request.
            headers.put("User-Agent", "Crashlytics Android SDK/18.2.13")
            headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "<crashlytics-developer-token>")
            SettingsCall.applyHeaders(httpRequest, request)
            val requestMessage = "Requesting settings from $url"
            // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so the URL and the query are logged
            // only when those levels are enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", requestMessage, null)
            }
            val paramsMessage = "Settings query params were: $queryParams"
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", paramsMessage, null)
            }
            call.parseResponse(httpRequest.zzo())
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e)
            null
        }
        // Everything below runs only when the response was parsed into JSON.
        if (json != null) {
            val settings = (controller.parser as SharedHelper).parseSettings(json)
            val expiresAt = settings.expiresAtMillis
            val cacheStore = controller.cacheStore as SharedHelper
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // The expiry from the parsed settings is added to the JSON before writing, so the
                // cached file carries its own expiry time.
                json.put("expires_at", expiresAt)
                writer = FileWriter(cacheStore.file as File)
                writer.write(json.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // The writer may still be null here if the FileWriter constructor threw, which is
                // why closing goes through closeQuietly.
                CloseUtils.closeQuietly(writer, "Failed to close settings writer.")
            }
            SettingsController.logSettings("Loaded settings: ", json)
            // The request's instance identifier is saved in private preferences (mode 0) with
            // apply, which writes asynchronously.
            val instanceId = request.instanceId as String?
            val editor = (controller.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            (controller.currentSettings as AtomicReference<Any?>).set(settings)
            ((controller.pendingResult as AtomicReference<*>).get() as TaskResultSource).trySetResult(settings)
        }
        return com.bumptech.glide.zze.zzn(null)
    }

    override fun visitScript(descriptor: ScriptDecl, data: Any?): Any? = null

    /**
     * Binds the function descriptor to this adapter's declaration container.
     */
    override fun visitFunction(descriptor: FunctionDecl, data: Any?): Any? {
        return ReflectFunction(delegate as DeclarationContainer, descriptor)
    }

    /**
     * Uses the host's value when the host is androidx.activity.result.zzh; otherwise it falls back
     * to the fragment's own zzbb() result.
     */
    fun resultRegistry(): Any? {
        val fragment = delegate as androidx.fragment.app.zzu
        val host = fragment.zzas_2
        return if (host is androidx.activity.result.zzh) host.zzad.zzak else fragment.zzbb().zzak
    }

    /**
     * Media must be non-null. startTime may be NaN but not negative. playbackDuration may be
     * anything except NaN, including infinity. preloadTime must be a non-NaN value of at least
     * zero. For example, startTime NaN with preloadTime 0.0 passes, while preloadTime -1.0 throws.
     */
    fun requireValidMedia(): QueueItem {
        delegate as QueueItem
        if (delegate.media == null) {
            throw IllegalArgumentException("media cannot be null.")
        }

        if (!java.lang.Double.isNaN(delegate.startTime) && delegate.startTime < 0) {
            throw IllegalArgumentException("startTime cannot be negative or NaN.")
        }

        if (java.lang.Double.isNaN(delegate.playbackDuration)) {
            throw IllegalArgumentException("playbackDuration cannot be NaN.")
        }

        if (java.lang.Double.isNaN(delegate.preloadTime) || delegate.preloadTime < 0) {
            throw IllegalArgumentException("preloadTime cannot be negative or Nan.")
        }

        return delegate
    }

    /**
     * Returns null when the store holds no credentials; otherwise it reads the access token
     * through a CredentialsHolder.
     */
    fun getAccessToken2(): String? {
        val credentials = (delegate as CredentialStore).loadCredentials()
        if(credentials != null) {
            return CredentialsHolder(credentials).let {
                (it.credentials as Credentials).accessToken
            }
        }
        return null
    }

    /**
     * Code 0 reads the referrer details, and codes -1, 1, 2 and 3 mark the referrer as failed. Any
     * other code is only logged, and finishWithoutReferrer is not called for it.
     */
    fun onInstallReferrerResponse(responseCode: Int) {
        delegate as ReferrerClient
        DebugLog.log("Google Play onInstallReferrerSetupFinished, responseCode = $responseCode")
        when (responseCode) {
            0 -> {
                try {
                    // A null result from installReferrer throws at !!, which the generic Exception
                    // branch catches and marks as failed. The connection is ended only on this
                    // success path.
                    delegate.installReferrer()!!.zza.let { response ->
                        InstallAttribution.installReferrer = response.getString("install_referrer")
                        InstallAttribution.referrerClickTimestamp = response.getLong("referrer_click_timestamp_seconds")
                        InstallAttribution.installBeginTimestamp = response.getLong("install_begin_timestamp_seconds")
                        delegate.endConnection()

                        val referrer = InstallAttribution.installReferrer
                        // The click and install-begin timestamps are stored before this call, and
                        // the callback receives those stored values along with the client class
                        // name.
                        InstallAttribution.onReferrerReceived(
                            InstallAttribution.referrerClickTimestamp,
                            InstallAttribution.installBeginTimestamp,
                            referrer,
                            ReferrerClient::class.java.name
                        )
                    }
                } catch (e: RemoteException) {
                    DebugLog.log("onInstallReferrerSetupFinished() Remote Exception: " + e.message)
                    InstallAttribution.referrerFailed = true
                    InstallAttribution.finishWithoutReferrer()
                } catch (e: Exception) {
                    DebugLog.log("onInstallReferrerSetupFinished() Exception: " + e.message)
                    InstallAttribution.referrerFailed = true
                    InstallAttribution.finishWithoutReferrer()
                }
            }
            -1, 1, 2, 3 -> {
                DebugLog.log("responseCode: $responseCode")
                InstallAttribution.referrerFailed = true
                InstallAttribution.finishWithoutReferrer()
            }
        }
    }

    /**
     * Synchronized because ArrayDeque is not thread-safe. Data and callback are cleared before the
     * entry goes back into the pool, so pooled entries keep no references. Only a kind-25 instance
     * holds the deque this needs.
     */
    @Synchronized
    fun recycle(runnablePoolable: PoolEntry) {
        runnablePoolable.data = null
        runnablePoolable.callback = null

        delegate as ArrayDeque<PoolEntry>

        delegate.offer(runnablePoolable)
    }

    /**
     * reset runs before the new values are written. The VIP flag is computed from the access
     * token, not stored as given.
     */
    fun saveCredentials(credentials: Credentials) {
        delegate as CredentialStore
        delegate.reset()
        val editor = delegate.preferences.edit()
        editor.putString("access_token", credentials.accessToken)
            .putString("refresh_token", credentials.refreshToken)
            .putString("email_id", credentials.emailId)
            .putBoolean("has_vip_access", CredentialStore.hasVipAccess(credentials.accessToken))
            .apply()
    }

    /**
     * Kinds 13, 14 and 16 pick their loaders; any other kind falls through to UrlLoader, which
     * needs a SharedHelper delegate such as the one kind 19 creates. The asset and URI loaders
     * receive this adapter itself.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return when (kind) {
            13 -> AssetLoader(delegate as AssetManager, 0, this)
            14 -> CachingLoader(1, delegate as LoaderCache)
            16 -> UriLoader(this)
            else -> UrlLoader(delegate as SharedHelper)
        }
    }

    @Throws(IOException::class)
    override fun skipBytes(total: Long): Long {
        if (total < 0) {
            return 0
        }

        var toSkip = total
        while (toSkip > 0) {
            val skipped = (delegate as InputStream).skip(toSkip)
            if (skipped > 0) {
                toSkip -= skipped
            } else {
                // Skip has no specific contract as to what happens when you reach the end
                // of the stream. To differentiate between temporarily not having more data
                // and having finished the stream, we read a single byte when we fail to
                // skip any amount of data.
                val testEofByte = delegate.read()
                if (testEofByte == -1) {
                    break
                } else {
                    // read consumed one real byte, so that byte counts toward the skip.
                    toSkip--
                }
            }
        }
        // This is the number of bytes actually skipped, which is less than total only when the
        // stream ended.
        return total - toSkip
    }

    override fun getSource() = (delegate as ContentInfo).source

    override fun visitReceiverParameter(descriptor: ReceiverParameterDecl, data: Any?): Any? = null

    override fun visitPackageFragment(descriptor: PackageFragmentDecl, data: Any?): Any? = null

    /**
     * Builds a fetcher that reads the URI through the wrapped ContentResolver.
     */
    override fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.zze {
        return com.bumptech.glide.load.data.zza(delegate as ContentResolver, uri, 1)
    }

    override fun visitModule(descriptor: ModuleDecl, data: Any?): Any? = null

    override fun visitTypeAlias(descriptor: TypeAliasDecl, data: Any?): Any? = null

    /**
     * Completes the pending joinApplication request on the session client with the given task.
     */
    override fun notifyJoined(credentials: TaskHandle?) {
        SessionClient.completeRequest((delegate as JoinRequest).client as SessionClient, "joinApplication", credentials)
    }

    /**
     * Reads a single byte, 0 to 255, and returns it as a Short; end of stream throws instead of
     * returning -1.
     */
    @Throws(IOException::class)
    override fun readShort(): Short {
        val byte: Int
        byte = (delegate as InputStream).read()
        if (byte == -1) {
            throw EndOfFileException()
        } else {
            return byte.toShort()
        }
    }

    /**
     * Hides the progress view in the same way as onResultReceived.
     */
    override fun hideProgress(parameters: Parameters, icon: Icon) {
        delegate as ProgressHost
        delegate.progress.visibility = View.GONE
    }

    override fun getFlags() = (delegate as ContentInfo).flags

    override fun getClip(): ClipData = (delegate as ContentInfo).clip

    /**
     * The receiver count, 0 to 2, together with mutability picks the reflection class. For
     * example, a var with both a dispatch receiver and an extension receiver becomes
     * ReflectMutableProperty2, while a val with no receivers becomes ReflectProperty0.
     */
    override fun visitProperty(descriptor: PropertyDecl, data: Any?): Any? {
        val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) +
                (if (descriptor.extensionReceiver != null) 1 else 0)
        val isVar = descriptor.isVar
        val container = delegate as DeclarationContainer
        if (isVar) {
            when (receiverCount) {
                0 -> return ReflectMutableProperty0(container, descriptor)
                1 -> return ReflectMutableProperty1(container, descriptor)
                2 -> return ReflectMutableProperty2(container, descriptor)
            }
        } else {
            when (receiverCount) {
                0 -> return ReflectProperty0(container, descriptor)
                1 -> return ReflectProperty1(container, descriptor)
                2 -> return ReflectProperty2(container, descriptor)
            }
        }
        throw ReflectionFailure("Unsupported property: $descriptor")
    }

    override fun visitConstructor(descriptor: ConstructorDecl, data: Any?): Any? = visitFunction(descriptor, data)

    /**
     * Copies the stream into the file through a 64 KiB buffer borrowed from the pool. It returns
     * false on an IOException, in which case a partly written file may remain. The input stream is
     * not closed here.
     */
    override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
        val inputStream = data as InputStream
        val byteBufferEncoder = delegate as ByteArrayPool
        val bytes = byteBufferEncoder.get(ByteArray::class.java, 65536) as ByteArray
        var succeeded = false
        var fos: OutputStream? = null

        try {
            fos = FileOutputStream(file)
            var len: kotlin.Int = -1
            while (inputStream.read(bytes).also { len = it } != -1) {
                fos.write(bytes, 0, len);
            }
            // fos is set to null after a successful close, so the finally block does not close it
            // a second time.
            fos.close();
            fos = null;
            succeeded = true;
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (e: IOException) { }
            }
            // The buffer goes back to the pool on both success and failure.
            byteBufferEncoder.put(bytes);
        }

        return succeeded;
    }

    /**
     * Builds a new ComponentSet from the builder's fields. The constructor order differs from the
     * order the fields are read: the four dependencies come first, then config, options and
     * tracer.
     */
    override fun provide(): Any {
        val defaultInstance = ComponentSet.defaultInstance
        val builder = delegate as ComponentsBuilder
        val firstDependency = builder.firstDependency as Dependency
        val config = builder.config as ComponentConfig
        val options = builder.options as ComponentOptions
        val secondDependency = builder.secondDependency as Dependency
        val thirdDependency = builder.thirdDependency as Dependency
        val fourthDependency = builder.fourthDependency as Dependency
        val tracer = builder.tracer as zzdh
        return ComponentSet(firstDependency, secondDependency, thirdDependency, fourthDependency, config, options, tracer)
    }

    override fun buildFetcher(assets: AssetManager, path: String): com.bumptech.glide.load.data.zze {
        return com.bumptech.glide.load.data.zzj(assets, path, 0)
    }

    override fun visitPropertyGetter(descriptor: PropertyGetterDecl, data: Any?): Any? = visitFunction(descriptor, data)

    /**
     * Reads the status-to-reason mapping stored in the bundle under the cast key.
     */
    override fun loadCastStatusCodes(castStatusCodes: Any?) {
        val bundle = castStatusCodes as Bundle
        CommonHelpers.readBundleMapping(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES")
    }

    override fun showProgress(parameters: Parameters) {
        delegate as ProgressHost
        delegate.progress.visibility = View.VISIBLE
    }

    /**
     * Reads two bytes big-endian; infix calls group left to right, so 0x12 then 0x34 gives (0x12
     * shl 8) or 0x34 = 0x1234 = 4660.
     */
    @Throws(IOException::class)
    override fun readUnsignedShort() = (readShort().toInt() shl 8 or readShort().toInt())

    /**
     * Loops until the clause is handled. When a sender is waiting or the buffer holds data, it
     * polls immediately; otherwise it enqueues a SelectReceive and registers it with the selector.
     */
    override fun zzx(selector: kotlinx.coroutines.selects.zzc, block: kotlinx.coroutines.flow.zzl) {
        delegate as ChannelBase

        while(true) {
            if (!selector.zzz()) {
                // Polling directly only makes sense when a value can be taken at once, either from
                // a waiting sender or from the buffer.
                if (delegate.queue.nextNode() is PendingSend || !delegate.isBufferEmpty()) {
                    var result = delegate.pollSelect(selector)
                    if (result === kotlinx.coroutines.selects.zzf.zzb) return
                    // These results mean the attempt lost a race, so the loop tries again.
                    if (result === ChannelSymbols.POLL_FAILED || result === kotlinx.coroutines.internal.zza.zzb) continue
                    val isClosed = result is ClosedMarker
                    if (isClosed) {
                        // A closed channel is delivered only if selector.zzac() succeeds;
                        // otherwise the loop retries. The close cause reaches block wrapped in a
                        // ClosedResult.
                        if (!selector.zzac()) continue
                        val cause = (result as ClosedMarker).closeCause
                        CommonHelpers.startUndispatched(block, ChannelResultBox(ClosedResult(cause)), selector)
                        continue
                    }
                    if (isClosed) {
                        result = ClosedResult((result as ClosedMarker).closeCause)
                    }
                    // After a value is delivered, the loop continues and checks selector.zzz()
                    // again before doing anything else.
                    CommonHelpers.startUndispatched(block, ChannelResultBox(result), selector)
                    continue
                } else {
                    val curResult = SelectReceive(delegate, selector, block)
                    // Registration can fail when the channel state changes meanwhile; in that case
                    // the loop goes round again instead of breaking.
                    val enqueued = delegate.enqueueReceive(curResult)
                    if (enqueued){
                        selector.zzw(curResult)
                    }
                    if (!enqueued) {
                        continue
                    }
                }
            }
            break
        }
    }

    /**
     * A finished request hides the progress view, just like hideProgress.
     */
    override fun onResultReceived(parameters: Parameters, result: ActionResult) {
        delegate as ProgressHost
        delegate.progress.visibility = View.GONE
    }

    /**
     * Reads until length bytes are filled or the stream ends, and returns the count. For example,
     * with length 8 and 5 bytes left, it returns 5. It throws only when the stream is already at
     * its end. A length of 0 returns 0 without reading.
     */
    @Throws(IOException::class)
    override fun readFully(length: Int, buffer: ByteArray): Int {
        var offset = 0
        var read = 0

        while (offset < length) {
            read = (delegate as InputStream).read(buffer, offset, length - offset)
            if (read == -1) {
                break
            }
            offset += read
        }

        if (offset == 0 && read == -1) {
            throw EndOfFileException()
        }

        return offset
    }

}
