/*
 * Presents a window of `length` elements starting at `offset` in a shared array as a mutable list,
 * where `offset` is an absolute position in the root's array rather than in the parent view. Reads
 * go straight to that array. Every change is passed up through the parent views to the root with
 * absolute indexes, and each view on the chain adjusts its own length and change count. A view
 * stays usable only while its change count equals the root's: the count is copied at creation and
 * compared by nearly every public method, which throws ConcurrentModificationException on a
 * mismatch. Writes also require that the root is not read-only.
 */
package app.collections

import components.ComponentRegistry
import conditions.TypeConditions

import java.io.Serializable
import java.util.Arrays
import java.util.ConcurrentModificationException
import java.util.RandomAccess

/**
 * Mutable view of a range of the backing array of a [ListBuilder].
 */
class BuilderSubList<E>(@JvmField var backing: Array<E>,
                        @JvmField val offset: Int,
                        @JvmField var length: Int,
                        @JvmField val parent: BuilderSubList<E>?,
                        @JvmField val root: ListBuilder<E>) : AbstractMutableList<E>(), RandomAccess, Serializable {

    init {
        // The count starts equal to the root's current count. Because subList does no
        // comodification check, a view made from a stale parent still starts valid.
        modCount = ListBuilder.modCountOf(root)
    }

    override val size: Int
        get() {
            // Even size checks for concurrent changes, so a stale view cannot report a length.
            checkForComodification()
            return length
        }

    override fun add(element: E): Boolean {
        checkMutable()
        checkForComodification()
        // The element goes at absolute index offset + length, just past the view's last element.
        // For example, offset 4 and length 3 insert at 7.
        insertInternal(offset + length, element)
        return true
    }

    override fun addAll(elements: Collection<E>): Boolean {
        checkMutable()
        checkForComodification()
        val n = elements.size
        insertAllInternal(offset + length, elements, n)
        // True only for a non-empty collection. insertAllInternal still raises the change counts
        // when n is 0.
        return n > 0
    }

    override fun clear() {
        checkMutable()
        checkForComodification()
        removeRangeInternal(offset, length)
    }

    override fun equals(other: Any?): Boolean {
        checkForComodification()
        // Only the viewed range is compared with other, and the element comparison is left to
        // TypeConditions.rangeEquals.
        return other === this || (other is List<*> && TypeConditions.rangeEquals(backing, offset, length, other))
    }

    override fun get(index: Int): E {
        checkForComodification()
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return backing[offset + index]
    }

    override fun hashCode(): Int {
        checkForComodification()
        var result = 1
        for (i in 0 until length) {
            val element = backing[offset + i]
            // This is the List.hashCode fold, with null counted as 0. For [1, null] the result
            // goes 1, then 32, then 992.
            result = result * 31 + (element?.hashCode() ?: 0)
        }
        return result
    }

    override fun indexOf(element: E): Int {
        checkForComodification()
        for (i in 0 until length) {
            // == calls equals and also matches a null element. The returned index is relative to
            // the view, not to the array.
            if (backing[offset + i] == element) return i
        }
        return -1
    }

    override fun isEmpty(): Boolean {
        checkForComodification()
        return length == 0
    }

    override fun iterator(): MutableIterator<E> {
        return listIterator(0)
    }

    override fun lastIndexOf(element: E): Int {
        checkForComodification()
        // Scanning from the end returns the highest matching index.
        for (i in length - 1 downTo 0) {
            if (backing[offset + i] == element) return i
        }
        return -1
    }

    override fun listIterator(): MutableListIterator<E> {
        return listIterator(0)
    }

    override fun remove(element: E): Boolean {
        checkMutable()
        checkForComodification()
        // indexOf yields a view-relative index, and removeAt adds offset again before removing.
        val i = indexOf(element)
        if (i >= 0) removeAt(i)
        return i >= 0
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        checkMutable()
        checkForComodification()
        // The result is the number of removed elements, so any removal at all reports true.
        return retainOrRemoveInternal(offset, length, elements, false) > 0
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        checkMutable()
        checkForComodification()
        return retainOrRemoveInternal(offset, length, elements, true) > 0
    }

    override fun set(index: Int, element: E): E {
        checkMutable()
        checkForComodification()
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        val old = backing[offset + index]
        backing[offset + index] = element
        return old
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<E> {
        ComponentRegistry.checkRangeIndexes(fromIndex, toIndex, length)
        // The child's offset stays absolute. From offset 4, subList(1, 3) gives offset 5 and
        // length 2, sharing the same array and root, with this view as parent.
        return BuilderSubList(backing, offset + fromIndex, toIndex - fromIndex, this, root)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> toArray(array: Array<T>): Array<T> {
        checkForComodification()
        // When the given array is too small, a new array of the argument's runtime array type is
        // returned. For example, length 3 into a size-2 array gets a fresh size-3 array.
        if (array.size < length) {
            return Arrays.copyOfRange(backing, offset, offset + length, array.javaClass)
        }
        (backing as Array<T>).copyInto(array, 0, offset, offset + length)
        // A larger array gets a null just after the copied elements, as List.toArray specifies.
        // For length 3 in a size-5 array, slot 3 becomes null.
        if (length < array.size) {
            array[length] = null as T
        }
        return array
    }

    @Suppress("UNCHECKED_CAST")
    override fun toArray(): Array<Any?> {
        checkForComodification()
        return backing.copyOfRange(offset, offset + length) as Array<Any?>
    }

    override fun toString(): String {
        checkForComodification()
        return TypeConditions.rangeToString(backing, offset, length, this)
    }

    fun removeAtInternal(i: Int): E {
        modCount += 1
        // i is absolute. Each view on the parent chain raises its own count and shrinks its length
        // by one as the call passes up to the root.
        val removed = if (parent != null) parent.removeAtInternal(i) else root.removeAtInternal(i)
        length--
        return removed
    }

    fun removeRangeInternal(rangeOffset: Int, rangeSize: Int) {
        // An empty range leaves this view's count unchanged, while the call is still passed up.
        if (rangeSize > 0) modCount += 1
        parent?.removeRangeInternal(rangeOffset, rangeSize) ?: root.removeRangeInternal(rangeOffset, rangeSize)
        length -= rangeSize
    }

    fun retainOrRemoveInternal(rangeOffset: Int, rangeSize: Int, elements: Collection<E>, retain: Boolean): Int {
        val removed = parent?.retainOrRemoveInternal(rangeOffset, rangeSize, elements, retain)
                ?: root.retainOrRemoveInternal(rangeOffset, rangeSize, elements, retain)
        // Only a call that actually removed elements counts as a change here. The length drops by
        // the number removed.
        if (removed > 0) modCount += 1
        length -= removed
        return removed
    }

    override fun removeAt(index: Int): E {
        checkMutable()
        checkForComodification()
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return removeAtInternal(offset + index)
    }

    fun insertAllInternal(i: Int, elements: Collection<E>, n: Int) {
        modCount += 1
        parent?.insertAllInternal(i, elements, n) ?: root.insertAllInternal(i, elements, n)
        // The root's array is re-read because the insert may have replaced it. The removal methods
        // keep the existing reference.
        backing = root.backing
        length += n
    }

    fun insertInternal(i: Int, element: E) {
        modCount += 1
        parent?.insertInternal(i, element) ?: root.insertInternal(i, element)
        backing = root.backing
        length++
    }

    fun checkForComodification() {
        // Changes made through this view raise this count together with the delegated change.
        // Changes made through the root directly or through a sibling view never touch it, so
        // after such a change every checked call here throws.
        if (ListBuilder.modCountOf(root) != modCount)
            throw ConcurrentModificationException()
    }

    fun checkMutable() {
        // Each mutator calls this before checkForComodification, so a read-only root fails with
        // UnsupportedOperationException even on a stale view.
        if (root.isReadOnly)
            throw UnsupportedOperationException()
    }

    override fun listIterator(index: Int): MutableListIterator<E> {
        checkForComodification()
        // index may equal length, which places the cursor after the last element.
        if (index < 0 || index > length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return BuilderSubListListIterator(this, index)
    }

    override fun add(index: Int, element: E) {
        checkMutable()
        checkForComodification()
        // index equal to length appends at the end of the view, at absolute offset + length.
        if (index < 0 || index > length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        insertInternal(offset + index, element)
    }

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        checkMutable()
        checkForComodification()
        if (index < 0 || index > length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        val n = elements.size
        insertAllInternal(offset + index, elements, n)
        return n > 0
    }

    companion object {
        @JvmStatic
        fun modCountOf(list: BuilderSubList<*>): Int {
            // Exposes the protected modCount inherited from java.util.AbstractList to code outside
            // this class.
            return list.modCount
        }
    }
}
