package motion

/**
 * The text helper of the generated JSON adapters' toString(): builds [value] in a builder sized [capacity].
 * [checkMessage] names the call whose result must not be null.
 */
object Strings {
    fun text(capacity: Int, value: String, checkMessage: String): String =
        checkNotNull(StringBuilder(capacity).append(value).toString()) { checkMessage }

    fun lookup(capacity: Int, value: String, checkMessage: String): String = text(capacity, value, checkMessage)
}
