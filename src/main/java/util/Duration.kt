package util

/** A length in seconds as the app shows it, e.g. 600 gives "10 min"; under a minute counts as 1; null stays null. */
fun Int?.getDuration(): String? = this?.let { "${maxOf(1, (it + 30) / 60)} min" }
