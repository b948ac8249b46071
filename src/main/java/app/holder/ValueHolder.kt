/*
 * Holds one untyped payload, a boolean flag and an integer kind, and serves many roles: each
 * method casts payload to the type it needs and gives flag its own meaning. The meanings are
 * first-item marker in appendItem, built marker in addIndex and build, busy marker in dispatch,
 * and failed-init marker in logBillingEvent. In resolve flag turns on buffering, and in
 * createInstance it picks the last-resort creator. The constructors choose the payload, and the
 * kind constructor picks by number. Callers must pair each method with a holder whose payload
 * matches, or the cast throws ClassCastException.
 */
package app.holder

import access.AccessErrorCreator
import adapter.Job
import adapter.MessageCallback
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import callbacks.KindedCallback
import castservice.ServiceClient
import castservice.ServiceProxy
import choice.ChoiceFactory
import com.airbnb.epoxy.zzs
import com.google.android.gms.internal.cast.zzaa
import com.google.android.gms.internal.measurement.zzdl
import com.google.android.gms.internal.play_billing.zzci
import com.google.android.gms.internal.play_billing.zzo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import completion.ResultSink
import device.DeviceSettings
import generic.GenericFactory
import io.sentry.zzcg
import items.ItemGroup
import items.ItemVisitor
import json.BufferedTokenReader
import json.TokenReader
import keyed.KeyedFactory
import motion.RetrofitBuilder
import motion.TokenNames
import padding.InitialPadding
import app.model.Resolver
import parsing.ScalarAdapterSet
import reading.JsonValues
import remote.RemoteCall
import sorted.SortedSetFactory
import switcher.SwitchFactory
import tagged.TaggedAction
import text.MatchRule
import transport.LogEvent
import transport.Urgency
import typeinfo.TypeRef
import util.Checks
import util.IndexFlags
import app.ui.compat.InsetsListener
import viewutil.ViewChecks
import windowinsets.InsetsSnapshot
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap

class ValueHolder(var payload: Any?, var flag: Boolean, var kind: Int) : InsetsListener, ItemVisitor, RemoteCall, io.realm.internal.zza, Resolver {

    /**
     * Stores only kind; payload stays null and flag false.
     */
    constructor(kind: Int, b: Boolean) : this(null, false, kind)

    constructor(kind: Int) : this(null, false, kind) {

        // Kind 8 gets a main-thread Handler, kind 13 the current Looper, and every other kind a
        // SparseBooleanArray.
        when (kind) {

            8 -> {
                // Messages posted here by dispatch run on the main thread, whichever thread sent
                // them.
                payload = Handler(Looper.getMainLooper(), MessageCallback(0))
            }

            13 -> {
                // On Android, myLooper returns null on a thread that has no Looper, so payload may
                // be null for kind 13.
                payload = Looper.myLooper()

                // running on an IntentService worker thread
                val name = Thread.currentThread().name
                // Thread names are checked for the "IntentService[" prefix, and a null name leaves
                // flag false.
                this.flag = name != null && name.startsWith("IntentService[")
            }

            else -> {
                // This array gathers indices through addIndex until build wraps it.
                payload = SparseBooleanArray()
            }

        }

    }


    companion object {

        /**
         * Shared static slot with no synchronization of its own.
         */
        var instance: ValueHolder? = null

    }


    /**
     * Flag starts true so that the first appendItem writes no separator.
     */
    constructor(sb: StringBuilder) : this(sb, true, 5)

    constructor(uri: Uri, b: Boolean, z: Boolean) : this(uri, b, 11) {
        this.payload = uri
    }

    constructor(exception: Exception, b: Boolean)

            : this(exception, b, 12) {
        this.payload = exception

    }

    constructor(rule: MatchRule, b: Boolean)

            : this(rule, b, 7) {
        this.payload = rule

    }


    /**
     * Requires payload to be a DeviceSettings. The parcel layout is flag as 0 or 1, then level as
     * a double, then enabled as 0 or 1. The sink is completed with a null result only after the
     * send call returns.
     */
    override fun accept(o: Any, sink: Any) {

        val client = o as ServiceClient
        val completion = sink as ResultSink

        val settings = this.payload as DeviceSettings

        val proxy = client.getService() as ServiceProxy
        val level = settings.level
        val enabled = if (settings.enabled) 1 else 0
        val parcel = proxy.zzh()
        val marker = zzaa.zza_2
        parcel.writeInt(if (this.flag) 1 else 0)
        parcel.writeDouble(level)
        parcel.writeInt(enabled)
        // sends the parcel to the remote service as transaction 8
        proxy.zzcr(parcel, 8)
        completion.setResult(null)

    }

    /**
     * Kind 0 prints the payload as a Map, and kind 6 prints FALL_THROUGH when flag is set. Other
     * kinds use the default Object text.
     */
    override fun toString(): String = when (kind) {
        0 -> (payload as Map<*, *>).toString()
        6 -> if (flag) "FALL_THROUGH" else this.payload.toString()
        else -> super.toString()
    }


    // appends the index to a comma separated list
    override fun appendItem(group: ItemGroup, byte: Int) {

        // Example: with an empty builder and flag true, appending 3 and then 7 gives "3, 7". The
        // first call only clears flag.
        val first = this.flag
        val builder = this.payload as StringBuilder
        if (first) {
            this.flag = false
        } else {
            builder.append(", ")
        }
        builder.append(byte)

    }

    /**
     * Allowed only before build; once flag is set, checkState rejects further indices.
     */
    fun addIndex(int: Int) {
        Checks.checkState(!this.flag)
        (this.payload as SparseBooleanArray).append(int, true)
    }


    /**
     * Reads two inset sets from the snapshot, f from type 7 and f2 from type 32. It records f.top
     * on the behavior, then recomputes padding and margins for each option the behavior has
     * enabled. The insets are returned unchanged.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: InsetsSnapshot,
        relativePadding: InitialPadding
    ): InsetsSnapshot {
        val padding = relativePadding
        val impl = insets.impl

        val f = impl.getInsets(7)
        val f2 = impl.getInsets(32)
        val bottomSheetBehavior = this.payload as BottomSheetBehavior<*>

        val b = f.top

        bottomSheetBehavior.zzv = b

        val isRtl = ViewChecks.isLayoutRtl(view)
        var paddingBottom = view.getPaddingBottom()
        var paddingLeft = view.getPaddingLeft()
        var paddingRight = view.getPaddingRight()


        // Bottom padding becomes the stored bottom inset plus the view's initial bottom padding.
        if (bottomSheetBehavior.zzn) {

            bottomSheetBehavior.zzu = insets.bottomInset()

            paddingBottom = bottomSheetBehavior.zzu + padding.bottom
        }


        if (bottomSheetBehavior.zzo) {

            // Start and end swap in RTL. Example: in LTR with padding.start 16 and f.left 24, the
            // left padding becomes 40. In RTL, padding.end is used instead.
            paddingLeft = (if (isRtl) padding.end else padding.start) + f.left

        }
        if (bottomSheetBehavior.zzp_2) {

            paddingRight = (if (isRtl) padding.start else padding.end) + f.right
        }

        // The cast needs the view's layout params to be margin params, or it throws.
        val marginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        var topChanged = false

        // A margin counts as changed only when it differs, so matching values cause no relayout
        // request.
        if (bottomSheetBehavior.zzr && marginLayoutParams.leftMargin != f.left) {

            marginLayoutParams.leftMargin = f.left
            marginsChanged = true
        }

        if (bottomSheetBehavior.zzs && marginLayoutParams.rightMargin != f.right) {

            marginLayoutParams.rightMargin = f.right
            marginsChanged = true
        }
        // A top change applies the params at once, so the check after it skips a second
        // setLayoutParams call.
        if (bottomSheetBehavior.zzt && marginLayoutParams.topMargin != f.top) {

            marginLayoutParams.topMargin = f.top
            view.setLayoutParams(marginLayoutParams)


            topChanged = true
        }
        if (!topChanged && marginsChanged) {
            view.setLayoutParams(marginLayoutParams)
        }


        // Top padding is kept as it is, because only the top margin uses f.top.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom)

        if (this.flag) {
            bottomSheetBehavior.zzl_2 = f2.bottom
        }
        // The behavior's zzaj is called when bottom padding is tracked or flag is set.
        if (bottomSheetBehavior.zzn || this.flag) {

            bottomSheetBehavior.zzaj()
        }


        return insets


    }

    /**
     * One-shot: a second call fails checkState, and so does any later addIndex.
     */
    fun build(): IndexFlags {
        Checks.checkState(!this.flag)
        this.flag = true
        return IndexFlags(this.payload as SparseBooleanArray)
    }

    fun isBuilt(): Boolean = this.flag


    /**
     * Tries creators in a fixed order. First comes a no-args constructor of a concrete class, then
     * a default for Collection or Map types, then the flag-based fallback. Example: raw type List
     * is an interface, so it is abstract. It is a Collection but not a SortedSet, EnumSet, Set or
     * Queue, so it gets io.sentry.hints.zze(3).
     */
    fun createInstance(typeRef: TypeRef<*>): ErrorViewHolder? {
        val type = typeRef.type
        val map = payload as Map<*, *>
        zzs.zzt(map[type])
        val rawType = typeRef.rawType
        zzs.zzt(map[rawType])

        var creator: ErrorViewHolder? = null
        // Java reports interfaces as abstract too, so they skip the constructor lookup.
        if (!Modifier.isAbstract(rawType.modifiers)) {


            var constructor: Constructor<*>? = null
            try {
                constructor = rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                // Ignore, there is just no no-args constructor
            }

            if (constructor != null) {
                var errorMessage: String? = null

                try {
                    // A failure here is not rethrown. It is kept as a message inside an
                    // AccessErrorCreator.
                    constructor.setAccessible(true)
                } catch (e: Exception) {
                    val builder = StringBuilder("Failed making constructor '")

                    // Because the constructor has no parameters, the signature reads like
                    // "pkg.Foo#Foo()".
                    val sb = StringBuilder(constructor.declaringClass.getName())
                    sb.append('#').append(constructor.declaringClass.getSimpleName()).append('(')
                    val parameterTypes: Array<Class<*>> = constructor.getParameterTypes()
                    for (i in parameterTypes.indices) {
                        if (i > 0) {
                            sb.append(", ")
                        }
                        sb.append(parameterTypes[i].simpleName)
                    }
                    sb.append(')')

                    builder.append(sb.toString())
                        .append("' accessible; either change its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: ")
                        .append(e.message)
                    errorMessage = builder.toString()
                }

                creator = if (errorMessage != null) {
                    AccessErrorCreator(errorMessage)
                } else {
                    TaggedAction(5, constructor)
                }
            }
        }
        if (creator != null) {
            return creator
        }


        // Subtypes are tested before their supertypes; SortedSet and EnumSet are both Sets, so Set
        // must come after them.
        if (Collection::class.java.isAssignableFrom(rawType)) {
            creator =
                if (SortedSet::class.java.isAssignableFrom(rawType)) SortedSetFactory()
                else if (EnumSet::class.java.isAssignableFrom(rawType)) EnumCreator(1, type)
                else if (Set::class.java.isAssignableFrom(rawType)) ChoiceFactory(3)
                else if (Queue::class.java.isAssignableFrom(rawType)) SwitchFactory(3)
                else io.sentry.hints.zze(3)
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // EnumMap needs an exact class match. ConcurrentNavigableMap extends ConcurrentMap, so
            // it is tested first. Example: Map<Integer, String> has a non-String key and gets
            // KeyedFactory(2), while Map<String, X> gets GenericFactory(3).
            creator = if (rawType
                == EnumMap::class.java
            ) EnumCreator(0, type)
            else if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) ChoiceFactory(2)
            else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) SwitchFactory(2)
            else if (SortedMap::class.java.isAssignableFrom(rawType)) io.sentry.hints.zze(2)
            else if (type is ParameterizedType && !String::class.java.isAssignableFrom(
                    TypeRef<Any>(type.actualTypeArguments[0]).rawType
                )
            ) KeyedFactory(2)
            else GenericFactory(3)
        }

        if (creator != null) {
            return creator
        }

        // When flag is set, zzcg gets the raw type; otherwise an error creator carries the
        // message.
        return if (this.flag) zzcg<Any?>(rawType) else ErrorCreator(
            "Unable to create instance of $rawType; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.",
            0
        )
    }

    /**
     * An index equal to the length is accepted, and one above it throws. With no rule, the result
     * is flag. A rule result of 0 gives true, 1 gives false, and any other value gives flag.
     */
    fun matchesAt(charSequence: CharSequence?, int: Int): Boolean {
        if (charSequence == null || int < 0 || charSequence.length - int < 0) {
            throw IllegalArgumentException()
        }
        val rule = this.payload as MatchRule?
            ?: return this.isBuilt()
        val result = rule.matchAt(charSequence, int)
        return if (result != 0) (if (result != 1) this.isBuilt() else false) else true
    }


    /**
     * The lock makes the flag check and update atomic across threads. If a job calls dispatch
     * again while it runs on this thread, flag is still true. That nested job is then queued to
     * the Handler as message 1 and not run inline.
     */
    @Synchronized
    fun dispatch(job: Job, b2: Boolean) {
        if (this.flag || b2) {
            (this.payload as Handler).obtainMessage(1, job)
                .sendToTarget()
        } else {
            this.flag = true
            job.perform()
            this.flag = false
        }
    }

    fun logBillingEvent(event: zzci) {
        // Flag means initialization failed, so nothing is sent.
        if (this.flag) {
            zzo.zze("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        // Any Throwable from sending is caught and logged, so this method never throws to its
        // caller.
        try {
            (this.payload as RetrofitBuilder).send(LogEvent(null, event, Urgency.DEFAULT), KindedCallback(16))
            return
        } catch (th: Throwable) {
            zzo.zze("BillingLogger", "logging failed.")
            return
        }
    }

    /**
     * When flag is set and the reader is not already buffered, the whole current object is read
     * into a map. It is then replayed through a BufferedTokenReader that keeps the original path.
     * The delegate Resolver in payload always reads between beginObject and endObject.
     */
    @Suppress("UNCHECKED_CAST")
    override fun resolve(reader: TokenReader, customScalarAdapters: ScalarAdapterSet): Any? {
        var atErrorField = reader
        if (flag) {
            if (atErrorField !is BufferedTokenReader) {
                val peek = atErrorField.peek()
                // 3 is the BEGIN_OBJECT token
                if (peek != 3) {
                    throw IllegalStateException(
                        "Failed to buffer json reader, expected `BEGIN_OBJECT` but found `" + TokenNames.nameOf(
                            peek
                        ) + "` json token"
                    )
                }
                val rootValue = atErrorField.getPath()
                atErrorField = BufferedTokenReader(rootValue, JsonValues.readAny(atErrorField) as Map<String, Any?>)
            }
        }

        atErrorField.beginObject()

        val parsedType = (payload as Resolver).resolve(atErrorField, customScalarAdapters)

        atErrorField.endObject()
        return parsedType
    }

    /**
     * Each option factory passes this holder, the name and the default value to zzdl. Only the
     * integer tag differs: 0 for long, 3 for string, 1 for boolean.
     */
    fun createLongOption(l: Long, str: String): zzdl<Long> =
            zzdl(this, str, l, 0)

    fun createStringOption(str: String, str2: String): zzdl<String> =
        zzdl(this, str, str2, 3)

    fun createBooleanOption(str: String, z: Boolean): zzdl<Boolean> =
        zzdl(this, str, z, 1)


}
