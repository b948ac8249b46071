package html

import android.text.Editable

/** One open list of the HTML being parsed ([OrderedListTag], [UnorderedListTag]): it marks its items. */
interface ListItemHandler {
    /** An item opens at the end of [text]. */
    fun startItem(text: Editable)

    /** The open item closes at the end of [text]; [level] is its list's depth (0 for a top list). */
    fun endItem(text: Editable, level: Int)
}
