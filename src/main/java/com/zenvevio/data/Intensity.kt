/*
 * Lists intensity levels, each carrying a fixed text label in value.
 */
package com.zenvevio.data

enum class Intensity(val value: String) {
    NONE(""),
    BEGINNER("Beginner"),
    INTERMEDIATE("Intermediate"),
    CHALLENGING("Challenging"),
    PREPOSTNATAL("Pre/Post Natal")
}
