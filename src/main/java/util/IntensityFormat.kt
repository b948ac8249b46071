package util

import com.zenvevio.data.Intensity

/**
 * The display text of an intensity tag ("beginner", "CHALLENGING", "Pre/Post Natal"...): the matching
 * [Intensity]'s value, case ignored; null when the tag names no intensity.
 */
fun String.formatIntensity(): String? =
    Intensity.values().firstOrNull { it.name.equals(this, true) || it.value.equals(this, true) }?.value
