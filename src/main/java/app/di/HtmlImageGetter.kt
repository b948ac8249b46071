package app.di

import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.google.android.gms.internal.measurement.zzdg

/**
 * Html calls getDrawable synchronously, so a drawable is returned at once and the image request is
 * handed to the loader.
 */
class HtmlImageGetter(
    private val textView: TextView,
    private val sourceResolver: ((String) -> String?)? = null
) : Html.ImageGetter {

    private val imageLoader = a1.zza.zza(textView.context)

    override fun getDrawable(source: String): Drawable {
        // With no resolver, or a resolver that returns null, the raw source is used.
        val resolvedSource = sourceResolver?.invoke(source) ?: source

        // One new drawable per call; the same instance is returned and passed into the request.
        val drawable = DelegatingDrawable(this)
        val builder = j1.zzg(textView.context)
        builder.zzc_2 = resolvedSource
        builder.zzd_2 = zzdg(drawable, this, 17, false)
        builder.zzah = null
        builder.zzai = null
        builder.zzao = 0
        val request = builder.zza()

        imageLoader.zzb(request)

        return drawable
    }

}
