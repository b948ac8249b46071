package com.zenvevio.data

/** Whether [value] is one of [values]. */
fun <T> matchesAnyOf(value: T, values: Array<out T>): Boolean = values.contains(value)
