package formatting

/**
 * Normalises a label for comparing with the content API's names: trimmed and lower case
 * ("Beginner " gives "beginner").
 */
object TextFormatter {
    @JvmStatic
    fun format(text: String?): String? = text?.trim()?.lowercase()
}

fun String.format(): String? = TextFormatter.format(this)
