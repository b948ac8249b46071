/*
 * Holds the current and longest streak counts as nullable strings, each defaulting to "0".
 */
package com.zenvevio.data

data class Streaks(
    val current: String? = "0",
    val longest: String? = "0"
)
