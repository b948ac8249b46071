/*
 * Wraps a nullable ArrayList whose role is chosen by kind, which each constructor sets once. Kind
 * 5 holds JsonEntry objects parsed from a JSONArray, kind 3 starts with a given capacity, and the
 * (kind, marker) constructor creates the other kinds, with kind 4 starting null. insertSorted and
 * addAll keep ListItem elements in key.rank order, findTranscoder and findTranscoders scan
 * TranscoderEntry elements under the instance lock, and spread flattens arrays, collections,
 * iterables and iterators into the list. Elements are cast when read, so a list that mixes these
 * roles fails with ClassCastException.
 */
package app.registry

import F3.zze
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.zzw
import app.items.ListItem
import app.json.JsonEntry
import java.util.Collections
import org.json.JSONArray

/** List-backed container whose role (JSON entries, sorted items, transcoders, spread elements) is chosen by [kind]. */
class MultiList {
    /**
     * Only toString reads kind after construction, and only kind 4 changes its output; the other
     * methods rely on the caller choosing the ones that match the stored elements.
     */
    @JvmField
    val kind: Int

    /**
     * The list is null only for kind 4 until insertSorted or addAll creates it; add, the
     * transcoder lookups and spread use !! and throw NullPointerException while it is null.
     */
    @JvmField
    var items: ArrayList<Any?>?

    constructor(array: JSONArray?) {
        kind = 5
        val list = ArrayList<Any?>()
        // A null array gives an empty list, and elements that are not JSON objects are skipped
        // because optJSONObject returns null for them.
        if (array != null) {
            for (i in 0 until array.length()) {
                val entry = array.optJSONObject(i)
                if (entry != null) {
                    list.add(JsonEntry(entry))
                }
            }
        }
        items = list
    }

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        // Kind 1 preallocates room for 5 elements; kind 4 starts with no list, so its toString
        // returns "" until something is added.
        items = when (kind) {
            1 -> ArrayList(5)
            2 -> ArrayList()
            4 -> null
            else -> ArrayList()
        }
    }

    constructor(capacity: Int) {
        kind = 3
        items = ArrayList(capacity)
    }

    override fun toString(): String = when (kind) {
        4 -> {
            val list = items
            if (list == null) {
                ""
            } else {
                // Each ListItem is printed on its own line, so the output has a trailing newline
                // when the list is not empty.
                val builder = StringBuilder()
                for (item in list) {
                    builder.append((item as ListItem).toString())
                    builder.append('\n')
                }
                builder.toString()
            }
        }
        else -> super.toString()
    }

    fun add(element: Any?) { items!!.add(element) }

    /**
     * Each element of other goes through insertSorted, so rank order is kept, and merging n
     * elements into a list of m costs about n·m comparisons; a null list in other changes nothing.
     */
    fun addAll(other: MultiList) {
        val otherItems = other.items ?: return
        if (items == null) items = ArrayList(otherItems.size)
        for (i in otherItems) {
            insertSorted(i as ListItem)
        }
    }

    /**
     * For ranks [1, 3, 3, 5], a new item of rank 3 goes in at index 3, after the existing 3s and
     * before the 5, so items of equal rank keep their insertion order.
     */
    fun insertSorted(item: ListItem) {
        if (items == null) items = ArrayList()
        val results = items!!

        // Insert before the first item with a higher rank
        for (i in 0 until results.size) {
            if ((results[i] as ListItem).key.rank > item.key.rank) {
                results.add(i, item)
                return
            }
        }

        results.add(item)
    }

    @Synchronized
    fun findTranscoder(
        sourceClass: Class<*>,
        destinationClass: Class<*>,
    ): Transcoder<*, *> {
        // When the source type is already a subtype of the destination, no lookup happens.
        // Otherwise the first entry in list order whose source is a supertype of sourceClass and
        // whose destination is a subtype of destinationClass wins, and no match throws
        // IllegalArgumentException.
        if (destinationClass.isAssignableFrom(sourceClass)) return IdentityTranscoder.INSTANCE
        val all = items!!
        for (i in all) {
            val entry = i as TranscoderEntry
            if (entry.source.isAssignableFrom(sourceClass) && destinationClass.isAssignableFrom(entry.destination)) return entry.transcoder
        }
        throw IllegalArgumentException("No transcoder registered to transcode from $sourceClass to $destinationClass")
    }

    @Synchronized
    fun findTranscoders(
        sourceClass: Class<*>,
        destinationClass: Class<*>,
    ): ArrayList<Class<*>> {
        val transcoderClasses = ArrayList<Class<*>>()

        // The assignable case returns only destinationClass. Otherwise the result lists each
        // matching entry's destination once, in list order, and may be empty rather than throwing.
        if (destinationClass.isAssignableFrom(sourceClass)) {
            transcoderClasses.add(destinationClass)
        } else {
            val all = items!!
            for (i in all) {
                val entry = i as TranscoderEntry
                val source: Class<*> = entry.source
                if (source.isAssignableFrom(sourceClass)) {
                    if (destinationClass.isAssignableFrom(entry.destination) && !transcoderClasses.contains(entry.destination)) {
                        transcoderClasses.add(entry.destination)
                    }
                }
            }
        }

        return transcoderClasses
    }

    fun spread(element: Any?) {
        // A null element adds nothing. A Map is not a Collection, Iterable or Iterator, so it
        // reaches the else branch and throws UnsupportedOperationException.
        if (element == null) return
        val list = items!!
        when (element) {
            is Array<*> -> {
                if (element.isNotEmpty()) {
                    // The list grows once to fit the whole array before the bulk copy.
                    list.ensureCapacity(list.size + element.size)
                    Collections.addAll(list, *element)
                }
            }
            is Collection<*> -> list.addAll(element)
            is Iterable<*> -> for (i in element) list.add(i)
            is Iterator<*> -> while (element.hasNext()) list.add(element.next())
            else -> throw UnsupportedOperationException("Don't know how to spread " + element.javaClass)
        }
    }

    companion object {
        @JvmStatic
        fun findOwner(context: Context?): zze? {
            if (context is zzw) return context.zzo()
            if (context is ContextWrapper) return findOwner(context.baseContext)
            return null
        }
    }
}
