/*
 * Replacement for ScrollingPagerIndicator (ru.tinkoff.scroller:scrollingpagerindicator), which is not
 * on Maven Central. Only what the app calls: a row of dots, one per page of the attached pager, the
 * current one filled.
 */
package ru.tinkoff.scrollingpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * No spi_ XML attribute is read here, so colours, dot size and spacing stay fixed, and every dot
 * is drawn; the library reads those attributes and scrolls a window of spi_visibleDotCount dots.
 */
class ScrollingPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** Told the indicator's pager and answers its pages. */
    interface PagerAttacher<T> {
        fun attachToPager(indicator: ScrollingPagerIndicator, pager: T)
        fun detachFromPager()
    }

    private val dotSize = 8f * resources.displayMetrics.density
    private val spacing = 6f * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var attacher: PagerAttacher<*>? = null

    var dotCount: Int = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var currentPosition: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var dotColor: Int = Color.LTGRAY
    var selectedDotColor: Int = Color.DKGRAY

    fun <T> attachToPager(pager: T, attacher: PagerAttacher<T>) {
        detachFromPager()
        attacher.attachToPager(this, pager)
        this.attacher = attacher
    }

    fun detachFromPager() {
        attacher?.detachFromPager()
        attacher = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (dotCount == 0) 0 else (dotCount * dotSize + (dotCount - 1) * spacing).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(dotSize.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = dotSize / 2
        for (i in 0 until dotCount) {
            paint.color = if (i == currentPosition) selectedDotColor else dotColor
            canvas.drawCircle(radius + i * (dotSize + spacing), height / 2f, radius, paint)
        }
    }
}
