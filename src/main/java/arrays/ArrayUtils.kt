package arrays

object ArrayUtils {
    val EMPTY_INT_ARRAY = IntArray(0)
    val EMPTY_LONG_ARRAY = LongArray(0)
    val EMPTY_OBJECT_ARRAY = emptyArray<Any>()

    // Returns the index of key, or the bitwise complement of the insertion point if absent.
    fun binarySearchInts(length: Int, key: Int, array: IntArray): Int {
        var low = 0
        // Only the first length elements are searched, and they must be sorted ascending; with
        // length 0 the result is -1.
        var high = length - 1
        while (low <= high) {
            // Unsigned shift keeps the midpoint correct even when low + high overflows Int.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < key)
                low = mid + 1
            else if (midVal > key)
                high = mid - 1
            else
                return mid
        }
        // Insertion point p becomes -(p + 1), so it is negative even for p = 0; inserting before
        // index 2 gives -3.
        return low.inv()
    }


    // Returns the index of key, or the bitwise complement of the insertion point if absent.
    fun binarySearchLongs(array: LongArray, length: Int, key: Long): Int {
        var low = 0
        var high = length - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < key)
                low = mid + 1
            else if (midVal > key)
                high = mid - 1
            else
                return mid
        }
        return low.inv()
    }

    fun wrap(source: Wrappable): kotlin.jvm.internal.zza = kotlin.jvm.internal.zza(1, source)
}
