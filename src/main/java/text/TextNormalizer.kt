package text

import java.util.Locale

/** Text as the screens compare it: without surrounding blanks and in lower case. */
object TextNormalizer {
    @JvmStatic
    fun normalize(text: String?): String? = text?.trim()?.lowercase(Locale.ROOT)
}
