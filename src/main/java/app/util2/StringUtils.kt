package app.util2

/** Text helpers of the profile header. */
object StringUtils {
    /** [text] with its first letter upper-cased ("ava" → "Ava"); "" for null. */
    @JvmStatic
    fun capitalize(text: String?): String = text.orEmpty().replaceFirstChar { it.uppercase() }

    /** The initial shown for a member without a picture: [text]'s first letter, upper-cased. */
    @JvmStatic
    fun initials(text: String): String = text.take(1).uppercase()
}
