/*
 * Supplies images to Html text: it returns an empty placeholder at once and has Coil load the
 * image asynchronously. On success it sizes the placeholder to the image and reassigns the text,
 * so the TextView lays out again.
 */
package app.di

import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest

class HtmlImageGetter(
    private val textView: TextView,
    private val sourceResolver: ((String) -> String?)? = null
) : Html.ImageGetter {

    private val imageLoader = Coil.imageLoader(textView.context)

    override fun getDrawable(source: String): Drawable {
        // Without a resolver, or when the resolver returns null, the original source is loaded.
        val resolvedSource = sourceResolver?.invoke(source) ?: source

        val drawable = DelegatingDrawable(this)
        val builder = ImageRequest.Builder(textView.context)
        builder.data(resolvedSource)
        // The loaded image fills the placeholder drawable at its own size; the text is set again so the
        // TextView lays out around it.
        builder.target { image ->
            image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
            drawable.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
            drawable.drawable = image
            textView.text = textView.text
        }
        // No placeholder, error image or crossfade is set. On failure the placeholder keeps zero
        // bounds and draws nothing.
        builder.placeholder(null as Drawable?)
        builder.error(null as Drawable?)
        builder.crossfade(0)
        val request = builder.build()

        imageLoader.enqueue(request)

        return drawable
    }

}
