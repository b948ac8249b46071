/*
 * A placeholder BitmapDrawable that forwards draw to an inner drawable set later, drawing nothing
 * while that drawable is null.
 */
package app.di

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DelegatingDrawable(private val owner: HtmlImageGetter) : BitmapDrawable() {

    var drawable: Drawable? = null

    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }

}
