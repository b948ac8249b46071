package util

/** List helpers the screens call from Kotlin and Java. */
object CollectionUtils {
    /** A new, mutable copy of [items]. */
    @JvmStatic
    fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    /** The first element, or null for an empty or null list. */
    @JvmStatic
    fun <T> first(items: List<T>?): T? = items?.firstOrNull()
}
