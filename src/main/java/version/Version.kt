/*
 * Holds a numeric version with value equality, dotted printing and two comparisons; parts not
 * given read as -1.
 */
package version

abstract class Version(vararg val parts: Int) {
    val major = parts.getOrNull(0) ?: -1
    val minor = parts.getOrNull(1) ?: -1
    val patch = parts.getOrNull(2) ?: -1
    val extraParts: List<Int> =
        if (parts.size <= 3) emptyList() else parts.asList().subList(3, parts.size).toList()

    final override fun equals(other: Any?) = if (other == null || javaClass != other.javaClass) false
    else with(other as Version) {
        major == this@Version.major && minor == this@Version.minor && patch == this@Version.patch && extraParts == this@Version.extraParts
    }

    final override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraParts.hashCode()
        return result
    }

    /**
     * Printing stops at the first -1, so parts 1, -1, 3 print as 1, and none printable gives
     * unknown.
     */
    final override fun toString() = buildList {
        for (part in parts) {
            if (part == -1) {
                break
            }
            add(part)
        }
    }.run {
        if (isEmpty()) "unknown"
        else joinToString(".")
    }


    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major)
            return true
        if (this.major < major)
            return false
        if (this.minor > minor)
            return true
        return if (this.minor < minor)
            false
        else this.patch >= patch
    }


    /**
     * With major 0 the minors must match; otherwise majors must match and this minor may not
     * exceed ourVersion's, so 1.2 suits 1.4 but 1.4 not 1.2.
     */
    infix fun isCompatibleWith(ourVersion: Version) = minor.let {
        if (major == 0) ourVersion.major == 0 && it == ourVersion.minor
        else major == ourVersion.major && it <= ourVersion.minor
    }
}
