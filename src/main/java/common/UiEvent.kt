package common

import java.util.Locale

/** Text helpers of the player's subtitle choice. */
object UiEvent {

    /** [value] trimmed and in lower case, for comparing codes like "VTT" or " en "; null stays null. */
    @JvmStatic
    fun normalize(value: String?): String? = value?.trim()?.lowercase(Locale.ROOT)
}
