package app.util

import java.util.Locale

/** This name as a segment of a content page's url: "Lifestyle" is the page "/lifestyle". */
fun String.toPathSegment(): String = lowercase(Locale.ROOT).trim().replace(' ', '-')
