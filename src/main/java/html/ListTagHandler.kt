/*
 * Handles the custom tags ordered, unordered and listitem during Html parsing by keeping a stack
 * of open list handlers, with item tags going to the innermost list; other tags are ignored here.
 */
package html

import android.text.Editable
import android.text.Html
import java.util.Stack
import org.xml.sax.XMLReader

class ListTagHandler : Html.TagHandler {
    val openTags: Stack<ListItemHandler> = Stack()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag) {
            "ordered" -> if (opening) {
                OrderedListTag().apply {
                    number = 1
                    openTags.push(this)
                }
            } else openTags.pop()

            "unordered" -> if (opening) {
                UnorderedListTag().also(openTags::push)
            } else openTags.pop()

            "listitem" -> if (opening)
                // Depth is stack size minus one, so items of an outermost list get level 0; with
                // no open list, peek throws EmptyStackException.
                openTags.peek().startItem(output)
            else
                openTags.peek().endItem(output, openTags.size - 1)

            else -> return
        }
    }
}
