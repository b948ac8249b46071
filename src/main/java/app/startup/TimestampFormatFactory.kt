/*
 * Supplies a fresh SimpleDateFormat for hour, minute, second and millisecond timestamps on each
 * invocation.
 */
package app.startup

import java.text.SimpleDateFormat
import java.util.Locale

object TimestampFormatFactory : () -> SimpleDateFormat {

    private const val PATTERN = "HH:mm:ss.SSS"

    override fun invoke(): SimpleDateFormat = SimpleDateFormat(PATTERN, Locale.ROOT)
}
