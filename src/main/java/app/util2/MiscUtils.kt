/*
 * Collects unrelated top-level helpers: Android view and text utilities (snackbar building,
 * margins, insets, input filters), date formatting and parsing in the zza.zza time zone, Vorbis
 * comment header reading, reflective lookup and inline-class unboxing, byte-array XOR and
 * concatenation, and small numeric and string functions. Most functions stand alone. A few feed
 * each other: checkVorbisHeader validates input for readVorbisComments, lenientToString feeds
 * lenientFormat, findClassDescriptor backs findClass and findOrCreateClass, and resolveReturnType,
 * toJavaClass and getUnboxMethod feed unboxValue. No top-level state is kept; makeSnackbar changes
 * the manager returned by i7.zzp.zzt() under that manager's lock.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.method.DigitsKeyListener
import android.text.style.ImageSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bumptech.glide.module.GlideModule
import com.google.android.exoplayer2.ParserException
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.textfield.TextInputLayout
import io.sentry.vendor.gson.internal.bind.util.zza
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.util.CharacterFilter
import ui.DebouncedClickListener
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.logging.Level
import java.util.logging.Logger

/**
 * False whenever the "itbl" key is absent; otherwise the stored string goes to H7.zzat and the zzc
 * field of the result decides.
 */
fun Bundle.isItblBundle(): Boolean = containsKey("itbl") && H7.zzat(getString("itbl")).zzc


/**
 * Reads the boolean meta-data entry "iterable_notification_badging" from the app's own application
 * info. Missing meta-data, a missing key and a failed package lookup all give true.
 */
fun Context.shouldShowBadge(): Boolean {
    try {
        val bundle: Bundle? =
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        if (bundle != null) {
            return bundle.getBoolean("iterable_notification_badging", true)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // The lookup failure is only logged, and control then falls through to the default true
        // below.
        oc.zzd.zzk(
            "IterableNotification",
            e.localizedMessage + " Failed to read notification badge settings. Setting to defaults - true"
        )
    }
    return true
}

/**
 * Checks at most the first 64 bytes and at most 16 code points of them. It returns false on the
 * first control character that is not whitespace, or when a multi-byte sequence is cut off.
 */
fun vc.zzh.isProbablyUtf8(): Boolean {
    try {
        val prefix = vc.zzh()
        // The byte count is zzb_2 capped at 64; for example 1000 gives 64 and 10 gives 10.
        val byteCount: Long = zzb_2.coerceAtMost(64)
        this.zzn(prefix, 0, byteCount)
        for (i in 0..15) {
            // zzaj() on the copy ends the scan early, so shorter input is judged on what it has.
            if (prefix.zzaj()) {
                break
            }
            val codePoint: Int = prefix.zzbx()
            // Tab, newline and carriage return are ISO controls but also whitespace, so they do
            // not fail the check.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}

/**
 * True only for non-null text that contains neither a space nor a newline, so an empty Editable
 * yields true.
 */
fun isBlankText(text: Editable?) =
    when {
        text == null -> false
        text.contains("\n", ignoreCase = true) -> false
        text.contains(" ", ignoreCase = true) -> false
        else -> true
    }


/**
 * Substitutes each "%s" in order with the string form of the next argument. For example, ("a %s
 * b", 1, 2) gives "a 1 b [2]", and ("%s-%s", 1) gives "1-%s" because unused placeholders stay
 * literal.
 */
@Suppress("UNCHECKED_CAST")
fun lenientFormat(template: String, vararg args: Any?): String {
    // Arguments are turned into strings first, in the same array, so a throwing toString cannot
    // abort the formatting halfway.
    for (i in args.indices) {
        (args as Array<Any?>)[i] = lenientToString(args[i])
    }
    // start substituting the arguments into the '%s' placeholders
    val builder: StringBuilder = StringBuilder(template.length + 16 * args.size)
    var templateStart = 0
    var i = 0
    while (i < args.size) {
        // The search starts after the previous placeholder in the template, so a "%s" inside an
        // argument value is never replaced.
        val placeholderStart: Int = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(args[i])
        templateStart = placeholderStart + 2
        i++
    }
    // Copies the template tail after the last placeholder that was used, including any
    // placeholders left unfilled.
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.size) {
        // Arguments with no placeholder are appended as " [x, y]" after the template text.
        builder.append(" [")
        builder.append(args[i++])
        while (i < args.size) {
            builder.append(", ")
            builder.append(args[i++])
        }
        builder.append(']')
    }

    return builder.toString()
}

/**
 * Null becomes "null". If toString throws, the result is the class name and identity hash in the
 * Object.toString form, wrapped as "<name@hash threw ExceptionClass>", and a warning is logged.
 */
private fun lenientToString(o: Any?): String {
    if (o == null) {
        return "null"
    }
    return try {
        o.toString()
    } catch (e: Exception) {
        // Default toString() behavior - see Object.toString()
        val objectToString: String =
            o.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(o))
        Logger.getLogger("com.google.common.base.Strings")
            .log(
                Level.WARNING,
                "Exception during lenientFormat for $objectToString", e
            )
        "<$objectToString threw ${e.javaClass.name}>"
    }
}

/**
 * Loads the class by name and calls its no-argument constructor. A missing class raises
 * IllegalArgumentException. A reflective failure, or an instance that is not a GlideModule, raises
 * RuntimeException.
 */
fun instantiateGlideModule(className: String): GlideModule {
    try {
        val clazz = Class.forName(className)
        val module: Any
        try {
            // throwGlideModuleError returns Nothing, so every catch branch leaves the function,
            // and `module` is definitely assigned after this try.
            module = clazz.getDeclaredConstructor().newInstance()
        } catch (e: InstantiationException) {
            throwGlideModuleError(clazz, e)
        } catch (e: IllegalAccessException) {
            throwGlideModuleError(clazz, e)
        } catch (e: NoSuchMethodException) {
            throwGlideModuleError(clazz, e)
        } catch (e: InvocationTargetException) {
            throwGlideModuleError(clazz, e)
        }
        if (module is GlideModule) return module
        throw RuntimeException("Expected instanceof GlideModule, but found: $module")
    } catch (e: ClassNotFoundException) {
        throw IllegalArgumentException("Unable to find GlideModule implementation", e)
    }
}

fun throwGlideModuleError(clazz: Class<*>, e: ReflectiveOperationException): Nothing =
    throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)

/**
 * Renders the layout into a new ARGB_8888 bitmap at an exact 250 by 250 pixel measure, whatever
 * size it has on screen.
 */
fun ConstraintLayout.captureLayoutBitmap(): Bitmap? =
    try {
        this.measure(
            View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY)
        )
        val bitmap: Bitmap = Bitmap.createBitmap(
            this.measuredWidth,
            this.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        // Layout must follow measure so that draw uses the measured bounds; the bitmap is already
        // sized from measuredWidth and measuredHeight.
        layout(0, 0, measuredWidth, measuredHeight)
        val canvas = Canvas(bitmap)
        this.draw(canvas)

        bitmap
    } catch (e: Exception) {
        e.toString()
        Jc.zza.zza()
        // Any exception, including bitmap allocation failure, yields null after Jc.zza.zza() is
        // called.
        null
    }

/**
 * Replaces every "/original/" segment with the screen width and a 16:9 height. For example, a
 * width of 1080 gives 1080*9/16 = 607 after integer division, so the segment becomes "/1080x607/".
 * URLs without that segment are returned unchanged.
 */
fun String.toScreenWidthUrl(): String {
    var url = this
    val displayWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    val height = (displayWidth * 9 / 16)
    if (url.contains("/original/")) {
        url = url.replace("/original/", "/" + displayWidth + "x" + height + "/")
    }
    return url
}

/**
 * Only an Xa.zze that passes zb.zzh.zzb is looked up, and a null lookup there throws Ra.zzbl with
 * the class name and id. Anything else returns null.
 */
fun Xa.zzj.toJavaClass(): Class<*>? {
    if (this is Xa.zze && zb.zzh.zzb(this)) {
        return Ra.zzbu.zzj(this)
            ?: throw Ra.zzbl("Class object for the class " + name + " cannot be found (classId=" + Db.zzf.zzf(this) + ")")
    }

    return null
}

// Depth-first walk that reports each node on entering and on leaving it.
fun traverseTree(tree: Dc.zzo, root: Bc.zzp) {
    // depth counts how many levels below root the current node is; both callbacks receive it.
    var depth = 0
    var current: Bc.zzp? = root
    while (current != null) {
        tree.zzv(current, depth)
        // A node with zzg() above zero is left open, and element 0 of its zzk() list is entered
        // next, one level deeper.
        if (current.zzg() > 0) {
            current = current.zzk().get(0) as Bc.zzp
            depth++
        } else {
            // With nothing to descend into, the walk fires leave callbacks and climbs through
            // zza_2 while zzo() is null and depth is above zero.
            while (current!!.zzo() == null && depth > 0) {
                tree.zzg(current, depth)
                current = current.zza_2
                depth--
            }
            tree.zzg(current, depth)
            // Returning to root after its leave callback ends the walk; otherwise zzo() of the
            // current node is the next node entered at the same depth.
            if (current === root) {
                break
            }
            current = current.zzo()
        }
    }
}

@Throws(ParserException::class)
fun readVorbisComments(
    input: K4.zzx,
    isFullHeader: Boolean,
    framingFlagRequired: Boolean
): P3.zzaa {
    // With isFullHeader, the comment header is first checked as packet type 3 with a throwing
    // check. The fields are then read in order: vendor string, comment count, each comment, and
    // optionally the framing bit.
    if (isFullHeader) {
        checkVorbisHeader(3, input, false)
    }
    // The vendor string is read with its length prefix and discarded; reading it is still needed
    // to move past it.
    input.zzq(input.zzj().toInt(), k6.zzd.zzc)
    val commentListLength: Long = input.zzj()
    // The count is narrowed with toInt, and the array is sized from it before any comment is read.
    val comments = arrayOfNulls<String>(commentListLength.toInt())
    var i = 0
    while (i < commentListLength) {
        comments[i] = input.zzq(input.zzj().toInt(), k6.zzd.zzc)
        i++
    }

    // The framing bit is the low bit of the next byte; when it is required and clear, parsing
    // fails.
    if (framingFlagRequired && (input.zzs() and 0x01) == 0) {
        throw ParserException.zza("framing bit expected to be set", null)
    }
    return P3.zzaa(comments)
}

@Throws(ParserException::class)
fun checkVorbisHeader(packetType: Int, input: K4.zzx, acceptAll: Boolean): Boolean {
    // Seven bytes are the minimum: one packet-type byte plus the six letters of "vorbis". With
    // acceptAll, every failure returns false instead of throwing.
    if (input.zza() < 7) {
        if (acceptAll) {
            return false
        } else {
            throw ParserException.zza(
                "too short header: " + input.zza(),
                null
            )
        }
    }
    // The packet-type byte is consumed here, whether or not it matches.
    if (input.zzs() != packetType) {
        if (acceptAll) {
            return false
        } else {
            throw ParserException.zza(
                "expected header type " + Integer.toHexString(packetType), null
            )
        }
    }
    // The || chain stops reading at the first letter that does not match, so after a failure the
    // read position depends on where it failed.
    if ((input.zzs() != 'v'.code)
        || (input.zzs() != 'o'.code)
        || (input.zzs() != 'r'.code)
        || (input.zzs() != 'b'.code)
        || (input.zzs() != 'i'.code)
        || (input.zzs() != 's'.code)
    ) {
        if (acceptAll) {
            return false
        } else {
            throw ParserException.zza("expected characters 'vorbis'", null)
        }
    }
    return true
}

/**
 * Each comment is split at its first '='. METADATA_BLOCK_PICTURE values are Base64 pictures parsed
 * through f4.zza.zza; other pairs become k4.zza entries. Malformed entries are logged and skipped.
 */
fun parseVorbisComments(comments: List<String>): c4.zzc? {
    val metadata = ArrayList<Any>()

    for (i in comments.indices) {
        // With limit 2, "TITLE=a=b" gives key "TITLE" and value "a=b"; a comment with no '=' gives
        // a single part.
        val keyAndValue = comments.get(i).split("=", limit = 2)
        if (keyAndValue.size != 2) {
            K4.zzb.zzar("VorbisUtil", "Failed to parse Vorbis comment: " + comments.get(i))
        } else if (keyAndValue.get(0) == "METADATA_BLOCK_PICTURE") {
            try {
                // Flag 0 is Base64.DEFAULT. Bad Base64 throws IllegalArgumentException, which the
                // RuntimeException handler catches, so only that picture is lost.
                val pictureData: ByteArray = Base64.decode(keyAndValue.get(1), 0)
                val pic = f4.zza.zza(K4.zzx(pictureData))
                metadata.add(pic)
            } catch (iae: RuntimeException) {
                K4.zzb.zzas("VorbisUtil", "Failed to parse vorbis picture", iae)
            }
        } else {
            val comment = k4.zza(keyAndValue.get(0), keyAndValue.get(1))
            metadata.add(comment)
        }
    }

    // null, not an empty container, when no comment produced an entry.
    return if (metadata.isEmpty()) null else c4.zzc(metadata)
}

/**
 * Uppercases each ASCII lowercase letter that starts a word, leaving all other text alone. For
 * example, "hello world-wide" gives "Hello World-Wide", and a string with no match is returned as
 * the same instance.
 */
fun capitalizeWords(input: String): String {
    val pattern = Regex("\\b[a-z]")

    var index = 0
    var match: MatchResult? = pattern.find(input, index)

    if (match != null) {
        val stringLength = input.length
        val capitalized = StringBuilder(stringLength)
        do {
            val found = match!!
            capitalized.append(input, index, found.range.first)
            capitalized.append(found.value.uppercase())
            // Copying resumes just after the letter that was uppercased.
            index = found.range.last + 1
            match = found.next()
        } while (index < stringLength && match != null)
        // Appends the text after the last match, if any remains.
        if (index < stringLength) {
            capitalized.append(input, index, stringLength)
        }
        return capitalized.toString()
    } else {
        return input
    }
}

/**
 * setRawInputType, unlike setInputType, keeps the DigitsKeyListener set just above, so only the
 * given characters are accepted while a text keyboard is shown.
 */
fun EditText.setDigitsOnly(digits: String) {
    keyListener = DigitsKeyListener.getInstance(/* accepted = */ digits)
    setRawInputType(InputType.TYPE_CLASS_TEXT)
}

/**
 * Appends to the existing filter array, so filters set earlier stay active.
 */
fun EditText.addCharacterFilter() {
    filters = filters + CharacterFilter()
}


/**
 * A non-null margin overrides all four sides. Otherwise left, top, right and bottom are used, with
 * bottom defaulting to 0. Views whose layout params carry no margins are left untouched.
 */
fun View.setMargins(
    margin: Int? = null,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int = 0
) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        if (margin != null)
            p.setMargins(margin, margin, margin, margin)
        else
            p.setMargins(left, top, right, bottom)
        // Margins take effect only on the next layout pass, hence the request.
        requestLayout()
    }
}


fun setDebouncedClickListener(view: View, onSafeClickListener: (View) -> Unit) {
    view.setOnClickListener(DebouncedClickListener(700L, onSafeClickListener))
}


/**
 * Picks one of two color state lists for the box stroke, according to error.
 */
fun TextInputLayout.setErrorBoxStroke(error: Boolean) {
    setBoxStrokeColorStateList(
        context.getColorStateList(if (error) 2131100371 else 2131100370)
    )
}

/**
 * Builds a snackbar whose message has an optional leading icon, finds a parent by walking up from
 * baseView, and inflates a content layout chosen by theme attributes. It then applies the anchor
 * and colors and registers the snackbar's timeout with the shared manager. Throws
 * IllegalArgumentException when no parent is found.
 */
fun makeSnackbar(
    baseView: ViewGroup,
    message: String,
    length: Int = 0,
    anchorView: View? = null,
    colorResId: Int = 2131099786,
    icon: Int? = 2131231102
): d6.zzi {
    val spannableText = SpannableStringBuilder()
    // This single space is the character the ImageSpan replaces; with a null icon it stays a plain
    // space.
    spannableText.append(" ")

    if (icon != null) {
        val resIdSpan = ImageSpan(
            /* context = */ baseView.context,
            /* resourceId = */ icon
        )
        spannableText.setSpan(
            /* what = */ resIdSpan,
            /* start = */ 0,
            /* end = */ 1,
            /* flags = */ 0
        )
    }


    // Two spaces separate the icon from the message, and one trailing space pads the end.
    spannableText.append("  ")
    spannableText.append(message)
    spannableText.append(" ")

    // Walk up the view hierarchy from the provided view until a CoordinatorLayout or the
    // FrameLayout with ID `android.R.id.content` is found. Any other FrameLayout passed on
    // the way is remembered as a fallback. If no suitable parent is found, an exception is thrown.
    var view: View? = baseView
    var suitableParent: ViewGroup? = null
    do {
        if (view is CoordinatorLayout) {
            suitableParent = view
            break
        }
        if (view is FrameLayout) {
            if (view.id == android.R.id.content) {
                suitableParent = view
                break
            }
            // Later FrameLayouts overwrite earlier ones, so the fallback is the outermost
            // FrameLayout seen before the walk ends.
            suitableParent = view
        }
        view = view!!.parent as? View
    } while (view != null)
    val parent: ViewGroup = suitableParent
        ?: throw IllegalArgumentException(
            "No suitable parent found from the given view. Please provide a valid view."
        )

    val context: Context = parent.context
    var customView: SnackbarContentLayout? = null

    // Both theme attributes must resolve for the first layout to be inflated; if either is
    // missing, the other layout is used.
    context.obtainStyledAttributes(d6.zzi.zzu).run {
        val customMessageView = getResourceId(0, -1)
        val customActionView = getResourceId(1, -1)
        // The typed array is recycled as soon as both ids are read, before inflation.
        recycle()
        customView =
            LayoutInflater.from(context).inflate(
                if (customMessageView != -1 && customActionView != -1) 2131558596 else 2131558457,
                parent,
                false
            ) as SnackbarContentLayout
    }

    // customView is a var assigned inside the run lambda, so it cannot be smart-cast, hence the !!
    // calls.
    val snackbar = d6.zzi(
        context,
        parent,
        customView!!,
        customView!!
    )

    val childView = snackbar.zzc.getChildAt(0) as SnackbarContentLayout
    childView.messageView.text = spannableText

    // The length must be stored before the timeout block below, which reads it back from zze as
    // the duration.
    snackbar.zze = length

    if (anchorView != null) {
        // Unregistering the current anchor listener (if any) to avoid duplications.
        snackbar.zzf_2?.zza()

        // Create a new listener for the current anchorView
        val attachListener = d6.zze(snackbar, anchorView)
        anchorView.run {
            // If the anchorView is currently attached to the window
            if (S.zzag.zzb(this)) {
                viewTreeObserver.addOnGlobalLayoutListener(attachListener)
            }

            // The attach-state listener is always added; the global layout listener is added only
            // when the view is already attached.
            addOnAttachStateChangeListener(attachListener)
        }


        snackbar.zzf_2 = attachListener
    }

    // The background tint uses a fixed color resource, while colorResId only affects the message
    // text.
    val color: ColorStateList =
        ColorStateList.valueOf(G.zzd.zza(snackbar.zzc.context, 2131100325))
    snackbar.zzc.backgroundTintList = color

    val messageColor = G.zzd.zza(snackbar.zzc.context, colorResId)
    (snackbar.zzc.getChildAt(0) as SnackbarContentLayout).messageView
        .setTextColor(messageColor)


    run {
        val snackbarManager = i7.zzp.zzt()
        val duration = snackbar.zze
        // -2 is the indefinite duration and is never adjusted
        var timeout = -2
        // For any duration other than -2, including the default 0, the accessibility settings may
        // change the value.
        if (duration != -2) {
            val accessibilityManager: AccessibilityManager = snackbar.zzs
            timeout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val flags =
                    (if (snackbar.zzt) AccessibilityManager.FLAG_CONTENT_CONTROLS else 0) or
                        AccessibilityManager.FLAG_CONTENT_ICONS or AccessibilityManager.FLAG_CONTENT_TEXT
                // From Android Q on, the system's recommended timeout is used. Icons and text are
                // always declared, and controls only when snackbar.zzt is true.
                accessibilityManager.getRecommendedTimeoutMillis(duration, flags)
            } else if (snackbar.zzt && accessibilityManager.isTouchExplorationEnabled) {
                -2
            } else {
                duration
            }
        }
        val callback = snackbar.zzo
        // Reading and replacing the manager's current and next records happens under the lock on
        // zzb_2, so the checks and updates act as one step.
        synchronized(snackbarManager.zzb_2) {
            if (snackbarManager.zzw(callback)) {
                // The Snackbar is the one currently shown: update its duration and
                // re-schedule its timeout
                val current = snackbarManager.zzd_2 as d6.zzj
                current.zzb = timeout
                (snackbarManager.zzc_2 as Handler).removeCallbacksAndMessages(current)
                snackbarManager.zzab(snackbarManager.zzd_2 as d6.zzj)
            } else {
                val next = snackbarManager.zzad as d6.zzj?
                if (next != null && callback != null && next.zza.get() === callback) {
                    (snackbarManager.zzad as d6.zzj).zzb = timeout
                } else {
                    // Else, we need to create a new record and queue it
                    snackbarManager.zzad = d6.zzj(timeout, callback)
                }
                val current = snackbarManager.zzd_2 as d6.zzj?
                // 4: dismissed because another Snackbar is shown
                if (current == null || !snackbarManager.zza(current, 4)) {
                    // If we currently have no Snackbar, or we can't cancel the current one,
                    // clear the current Snackbar and process the next
                    snackbarManager.zzd_2 = null
                    snackbarManager.zzac()
                }
            }
        }

    }


    return snackbar
}

/**
 * Only exactly 1 gives singular; 0, null, negative values and counts above 1 give plural.
 */
fun pluralize(count: Int?, singular: String, plural: String): String {
    return when (count) {
        0 -> plural
        1 -> singular
        else -> plural
    }
}

/**
 * Returns "" for 0; otherwise a leading space, the number and the unit, so results can be
 * concatenated directly.
 */
fun formatCountWithUnit(value: Int, singular: String, plural: String): String {
    return when (value) {
        0 -> ""
        1 -> " $value $singular"
        else -> " $value $plural"
    }
}

/**
 * Uses 365-day years and 30-day months. For example, 400 days gives 1 year, 35/30 = 1 month and
 * 35%30 = 5 days, so the result is "member for 1 year 1 month 5 days".
 */
fun formatMemberDuration(totalDays: Int): String {
    val years = totalDays / 365
    val months = totalDays % 365 / 30
    val days = totalDays % 365 % 30

    val yearsStr = formatCountWithUnit(years, "year", "years")
    val monthsStr = formatCountWithUnit(months, "month", "months")
    val daysStr = formatCountWithUnit(days, "day", "days")

    val result = yearsStr + monthsStr + daysStr

    // When every part is zero, the text reads "member for 0 days" rather than ending after "for".
    return "member for" + if (result.isBlank()) " 0 days" else result
}

/**
 * Formats the date as yyyy-MM-ddTHH:mm:ss.SSS in the zza.zza time zone, followed by Z for a zero
 * offset or ±hh:mm otherwise.
 */
val Date.isoDate: String
    get() {
        val kotlinDate = this
        val utcTimeZoneUtcTimeZone: TimeZone = zza.zza
        val gcal: Calendar =
            GregorianCalendar(utcTimeZoneUtcTimeZone, Locale.US)
        gcal.setTime(kotlinDate)

        // The offset is in milliseconds. For example, 19800000 gives minutes 330%60 = 30 and hours
        // 19800000/3600000 = 5, so the suffix is +05:30.
        val offset: Int = utcTimeZoneUtcTimeZone.getOffset(gcal.getTimeInMillis())
        val hours: Int
        val minutes: Int = Math.abs((offset / (60 * 1000)) % 60)
        hours = Math.abs((offset / 60) / (60 * 1000))

        // The fixed part is 23 characters; 1 more is reserved for Z, or 6 for a ±hh:mm suffix.
        val buffer: StringBuilder =
            StringBuilder(
                if (utcTimeZoneUtcTimeZone.getRawOffset() == 0) 23 + 1 else 23 + 6
            )
        zza.zzb(gcal.get(Calendar.YEAR), 4, buffer)
        buffer.append('-')
        // Calendar.MONTH is zero-based, so 1 is added to print January as 01.
        zza.zzb(gcal.get(Calendar.MONTH) + 1, 2, buffer)
        buffer.append('-')
        zza.zzb(gcal.get(Calendar.DAY_OF_MONTH), 2, buffer)
        buffer.append('T')
        zza.zzb(gcal.get(Calendar.HOUR_OF_DAY), 2, buffer) // 24 hour time format
        buffer.append(':')
        zza.zzb(gcal.get(Calendar.MINUTE), 2, buffer)
        buffer.append(':')
        zza.zzb(gcal.get(Calendar.SECOND), 2, buffer)
        buffer.append('.')
        zza.zzb(gcal.get(Calendar.MILLISECOND), 3, buffer)

        // offset is nonzero inside this branch, so the + case means a strictly positive offset.
        if (offset != 0) {
            val sign = if (offset >= 0) '+' else '-'
            buffer.append(sign)
            zza.zzb(hours, 2, buffer)
            buffer.append(':')
            zza.zzb(minutes, 2, buffer)
        } else {
            buffer.append('Z')
        }

        return buffer.toString()
    }

/**
 * Returns the current instant, read through a calendar in the zza.zza time zone.
 */
fun currentDate(): Date = Calendar.getInstance(zza.zza).getTime()

/**
 * Parses from the start of the string with zza.zzc; a ParseException becomes
 * IllegalArgumentException naming the input.
 */
fun String.isoDate(): Date =
    try {
        zza.zzc(this, ParsePosition(0))
    } catch (e: ParseException) {
        throw IllegalArgumentException("timestamp is not ISO format $this")
    }

/**
 * The input is seconds with an optional fraction. Digits past milliseconds are truncated, so
 * "1500000000.1239" gives 1500000000.123 and then 1500000000123 ms. A non-numeric input becomes
 * IllegalArgumentException.
 */
fun String.millisDate(): Date = try {
    val millisLong =
        BigDecimal(this)
            .setScale(3, RoundingMode.DOWN)
            .movePointRight(3)
            .toLong()

    val calendar: Calendar = Calendar.getInstance(zza.zza)
    calendar.setTimeInMillis(millisLong)

    calendar.getTime()
} catch (e: NumberFormatException) {
    throw java.lang.IllegalArgumentException("timestamp is not millis format $this")
}

/**
 * When findClass gives null, notFoundClasses.zzp builds a result from the class id instead, so the
 * function never returns null.
 */
fun Xa.zzv.findOrCreateClass(classId: wb.zzb, notFoundClasses: i7.zzp): Xa.zze =
    findClass(classId)
        ?: notFoundClasses.zzp(
            classId,
            Yb.zzm.zzao(Yb.zzm.zzal(Yb.zzm.zzaj(Xa.zzp.zzc, classId), Xa.zzq.zzb))
        )

/**
 * Resolves the first name segment in the package's member scope, then each later segment inside
 * the previous class result. Any step that yields nothing, or a result that is not an Xa.zze,
 * returns null.
 */
fun Xa.zzv.findClassDescriptor(classId: wb.zzb): Xa.zzg? {
    com.airbnb.epoxy.zzs.zzt(zzax(zb.zzm.zza))
    val packageFqName = classId.zzh()
    val packageView = zzbh(packageFqName)
    val segments = classId.zzi().zza.zze()
    val memberScope = (packageView as ab.zzy).zzaf
    // Resolve the first segment as a class
    val firstName = segments.first() as wb.zzf
    var descriptor: Xa.zzg? = memberScope.zzb(firstName, fb.zzb.FROM_DESERIALIZATION) ?: return null

    // A nested name is looked up only when the previous result is an Xa.zze, using its zzbg()
    // scope.
    for (name in segments.subList(1, segments.size)) {
        if (descriptor !is Xa.zze) {
            return null
        }
        descriptor = descriptor.zzbg()
            .zzb(name as wb.zzf, fb.zzb.FROM_DESERIALIZATION) as? Xa.zze ?: return null
    }

    return descriptor
}

/**
 * Narrows the descriptor lookup to Xa.zze, returning null for any other kind.
 */
fun Xa.zzv.findClass(classId: wb.zzb): Xa.zze? = findClassDescriptor(classId) as? Xa.zze


fun S4.zzac.findClassData(classId: wb.zzb): cb.zzb? = zzaj(classId)?.zzb_2 as cb.zzb?

fun Context.getBadgePackageName(inverse: Boolean): String {
    val name = packageName
    // Adds "_noBadge" when the badge setting is true and inverse is false, or the setting is false
    // and inverse is true; otherwise the plain package name is returned.
    return if (if (inverse) !shouldShowBadge() else shouldShowBadge()) {
        name + "_noBadge"
    } else {
        name
    }
}

/**
 * The extension receiver wins over the dispatch receiver. With only a dispatch receiver, an Xa.zzi
 * uses that receiver's type and anything else uses its containing Xa.zze. With neither receiver,
 * the result is null.
 */
fun Xa.zzb.resolveReturnType(): Nb.zzab? {
    val extensionReceiver = zzai()
    val dispatchReceiver = zzw()
    return when {
        extensionReceiver != null -> (extensionReceiver as ab.zzw).zzb()
        dispatchReceiver != null -> when (this) {
            is Xa.zzi -> (dispatchReceiver as ab.zzw).zzb()
            else -> (zzl_3() as? Xa.zze)?.zzg()
        }

        else -> null
    }
}

/**
 * Looks up the declared method "unbox-impl" that Kotlin generates for inline classes, and throws
 * Ra.zzbl naming the class and descriptor when it is absent.
 */
fun Class<*>.getUnboxMethod(descriptor: Xa.zzb): Method =
    try {
        getDeclaredMethod("unbox-impl")
    } catch (e: NoSuchMethodException) {
        throw Ra.zzbl("No unbox method found in inline class: $this (calling $descriptor)")
    }

/**
 * The value is returned unchanged when the descriptor is excluded by zb.zzh.zzd, when no receiver
 * type is found, or when no Java class is found. Only otherwise is unbox-impl invoked on it.
 */
fun unboxValue(value: Any?, descriptor: Xa.zzb): Any? {
    if (descriptor is ab.zzaj && zb.zzh.zzd(descriptor as Xa.zzap)) return value
    val inlineClassType = descriptor.resolveReturnType() ?: return value
    val unboxClass = inlineClassType.zzaq().zzl().toJavaClass() ?: return value
    return unboxClass.getUnboxMethod(descriptor).invoke(value)
}



/**
 * Wraps the call in Sa.zzv when zb.zzh.zza accepts the descriptor, or when any parameter, the
 * result or the receiver passes zb.zzh.zzc. The receiver check is skipped for Sa.zze. Otherwise
 * the same instance is returned.
 */
fun Sa.zzf.wrapInlineClassCall(descriptor: Xa.zzs, isDefault: Boolean): Sa.zzf {
    val needsWrapping = zb.zzh.zza(descriptor) ||
        // Inline class parameter
        descriptor.zzbt().any { zb.zzh.zzc((it as ab.zzau).zzb()) } ||
        // Inline class result
        descriptor.returnType.let { it != null && zb.zzh.zzc(it) } ||
        // Inline class receiver
        (this !is Sa.zze && descriptor.resolveReturnType().let { it != null && zb.zzh.zzc(it) })

    return if (needsWrapping) Sa.zzv(this, descriptor, isDefault) else this
}

/**
 * Deletes every entry under dir, recursing into entries whose zzh(path).zzc is true; dir itself is
 * not deleted here.
 */
@Suppress("UNCHECKED_CAST")
fun c1.zzd.deleteRecursively(dir: vc.zzx) {
    val entries = try {
        zzg(dir)
    } catch (ex: FileNotFoundException) {
        // A directory whose listing throws FileNotFoundException is treated as already gone.
        return
    }
    var firstCannotDelete: IOException? = null

    for (path in entries as List<vc.zzx>) {
        try {
            // Children are removed before the entry itself, so a directory is empty when zzd is
            // called on it.
            if (zzh(path).zzc) {
                deleteRecursively(path)
            }
            zzd(path)
        } catch (e: IOException) {
            // Deletion goes on after a failure; only the first IOException is rethrown, once every
            // entry has been tried.
            if (firstCannotDelete == null) {
                firstCannotDelete = e
            }
        }
    }

    firstCannotDelete?.let { throw it }
}

/**
 * Uses the system display density, for example 16 at density 2.625 gives 42.0.
 */
val Int.toDensityPixels: Float
    get() = this.toFloat() * Resources.getSystem().displayMetrics.density

/**
 * One or two null arrays and unequal lengths all give false. Otherwise every byte pair is XORed
 * into cmp without an early exit, so the loop always runs the full length.
 */
fun contentEquals(a: ByteArray?, b: ByteArray?): Boolean {
    var result = true
    if ((a == null) || (b == null)) {
        result = false // Treat two null ptrs to be different.
    }
    else if (a.size != b.size) {
        result = false
    }
    else {
        var cmp = 0
        for (i in a.indices) {
            cmp = cmp or (a[i].toInt() xor b[i].toInt())
        }
        result = if (cmp == 0) true else false
    }
    return result
}

/**
 * Reads length bytes from both x and y and writes their XOR into output, advancing the position of
 * all three buffers. Each buffer is checked for enough remaining bytes before anything is written.
 */
fun xorInto(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, length: Int) {
    if (length < 0 || x.remaining() < length || y.remaining() < length || output.remaining() < length) {
        throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
    }
    for (i in 0 until length) {
        output.put((x.get().toInt() xor y.get().toInt()).toByte())
    }
}

/**
 * Returns a new array of length bytes where result[i] = x[xOffset+i] xor y[yOffset+i].
 */
fun xorRange(xOffset: Int, yOffset: Int, length: Int, x: ByteArray, y: ByteArray): ByteArray {
    // Comparing size - length with the offset avoids the int overflow that offset + length could
    // produce.
    if (length < 0 || x.size - length < xOffset || y.size - length < yOffset) {
        throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
    }
    val result = ByteArray(length)
    for (i in 0 until length) {
        result[i] = (x[i + xOffset].toInt() xor y[i + yOffset].toInt()).toByte()
    }
    return result
}

/**
 * Requires equal lengths and XORs the whole arrays; two empty arrays give an empty result.
 */
fun xor(x: ByteArray, y: ByteArray): ByteArray {
    if (x.size != y.size) {
        throw IllegalArgumentException("The lengths of x and y should match.")
    }
    return xorRange(0, 0, x.size, x, y)
}

/**
 * Joins the chunks in argument order into one new array; no chunks give an empty array.
 */
@Throws(GeneralSecurityException::class)
fun concat(vararg chunks: ByteArray): ByteArray {
    var length = 0
    for (chunk in chunks) {
        // The check runs before each addition, so a total above Int.MAX_VALUE raises
        // GeneralSecurityException instead of wrapping negative.
        if (length > Int.MAX_VALUE - chunk.size) {
            throw GeneralSecurityException("exceeded size limit")
        }
        length += chunk.size
    }
    val result = ByteArray(length)
    var position = 0
    for (chunk in chunks) {
        System.arraycopy(chunk, 0, result, position, chunk.size)
        position += chunk.size
    }
    return result
}

/**
 * min is checked before max, so if min exceeds max, values below min return min and all others
 * return max.
 */
fun clamp(value: Int, min: Int, max: Int): Int {
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}

// Number of bits needed to represent a positive value; 0 for zero or negative values.
fun bitLength(value: Int): Int {
    var remaining = value
    var bits = 0
    // For example, 5 (binary 101) shifts three times before reaching 0, giving 3.
    while (remaining > 0) {
        bits++
        remaining = remaining ushr 1
    }
    return bits
}

/**
 * Returns 0 when either the insets or the zzg(1) entry is null; otherwise that entry's zzb_2.
 */
fun View.topInset(): Int {
    val insets = S.zzak.zza(this)
    if (insets != null) {
        val typeInsets = insets.zza.zzg(1)
        if (typeInsets != null) {
            return typeInsets.zzb_2
        }
    }
    return 0
}

/**
 * Same lookup as topInset, using zzg(2) and its zzd field; 0 when either step gives null.
 */
fun ConstraintLayout.bottomInset(): Int {
    val insets = S.zzak.zza(this)
    if (insets != null) {
        val typeInsets = insets.zza.zzg(2)
        if (typeInsets != null) {
            return typeInsets.zzd
        }
    }
    return 0
}

/**
 * Null counts as destroyed. Wrappers are unwrapped until an Activity is reached, which counts as
 * destroyed when finishing or destroyed. A non-Activity without a base context counts as alive.
 */
fun isContextDestroyed(context: Context?): Boolean {
    if (context == null) {
        return true
    }
    if (context !is Activity) {
        val baseContext = (context as? ContextWrapper)?.baseContext
        if (baseContext != null) {
            return isContextDestroyed(baseContext)
        }
        return false
    }
    if (context.isFinishing) {
        return true
    }
    return context.isDestroyed
}

/**
 * Each call builds a new CoroutineScope on kotlinx.coroutines.zzam.zzb and launches the focus
 * request in it; the scope is not stored.
 */
fun launchTextTask(field: EditText) {
    CoroutineScope(kotlinx.coroutines.zzam.zzb).launch {
        field.requestFocus()
    }
}

/**
 * Sets text such as "March 05 at 02:30 PM" in the default locale and time zone; a null timestamp
 * is formatted as the epoch instant 0.
 */
fun TextView.formatDate(timestamp: Long?) {
    try {
        val date = Date(timestamp ?: 0L)
        val formatStr = "MMMM dd"
        val shortenedDate = SimpleDateFormat(formatStr, Locale.getDefault())
        shortenedDate.setTimeZone(TimeZone.getDefault())

        val timeFormatter = SimpleDateFormat("hh:mm a", Locale.getDefault()) // 'a' for AM/PM
        timeFormatter.timeZone = TimeZone.getDefault()

        text = "${shortenedDate.format(date)} at ${timeFormatter.format(date)}"
    } catch (e: ParseException) {
        Jc.zza.zza()
    }
}
