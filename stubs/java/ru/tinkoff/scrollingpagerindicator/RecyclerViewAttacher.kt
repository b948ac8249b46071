/*
 * Replacement for ScrollingPagerIndicator's RecyclerView attacher (ru.tinkoff.scroller:scrollingpagerindicator),
 * which is not on Maven Central: the indicator shows one dot per item of a horizontal RecyclerView and
 * follows its first fully visible item.
 */
package ru.tinkoff.scrollingpagerindicator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView without an adapter, or without a LinearLayoutManager, is accepted here and gives
 * no dots, or a selected dot that never moves; the library's attacher throws IllegalStateException
 * for either.
 */
class RecyclerViewAttacher : ScrollingPagerIndicator.PagerAttacher<RecyclerView> {
    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var indicator: ScrollingPagerIndicator? = null

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = update()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update()
    }

    override fun attachToPager(indicator: ScrollingPagerIndicator, pager: RecyclerView) {
        this.indicator = indicator
        recyclerView = pager
        adapter = pager.adapter
        adapter?.registerAdapterDataObserver(dataObserver)
        pager.addOnScrollListener(scrollListener)
        update()
    }

    override fun detachFromPager() {
        adapter?.unregisterAdapterDataObserver(dataObserver)
        recyclerView?.removeOnScrollListener(scrollListener)
        adapter = null
        recyclerView = null
        indicator = null
    }

    private fun update() {
        val indicator = indicator ?: return
        indicator.dotCount = adapter?.itemCount ?: 0
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val position = manager.findFirstCompletelyVisibleItemPosition()
        if (position != RecyclerView.NO_POSITION) indicator.currentPosition = position
    }
}
