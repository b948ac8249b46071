package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Epoch milliseconds of a date as the servers write it: ISO-8601 with time ("2024-01-01T10:00:00Z",
 * with or without milliseconds or an offset) or a plain date ("2024-01-01", taken as UTC midnight).
 * Null for null or unreadable text.
 */
fun parseDate(text: String?): Long? {
    if (text.isNullOrBlank()) return null
    val patterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"
    )
    for (pattern in patterns) {
        val format = SimpleDateFormat(pattern, Locale.ROOT).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            isLenient = false
        }
        try {
            return format.parse(text)?.time
        } catch (e: ParseException) {
            // try the next form
        }
    }
    return null
}
