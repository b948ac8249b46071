package app.text

/** A short label in title case: "MON" and "mon" give "Mon". */
fun String.formatLabel(): String = lowercase().replaceFirstChar { it.titlecase() }
