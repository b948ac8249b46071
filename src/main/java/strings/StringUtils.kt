package strings

/** Text comparisons of the screens. */
object StringUtils {
    /** Whether [a] and [b] are the same text, ignoring case. */
    @JvmStatic
    fun matches(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)
}
