package text

/** Character rules of the name fields (refer a friend). */
object Analytics {
    /** Characters a name may hold besides letters: a space, a hyphen or an apostrophe. */
    @JvmStatic
    fun isAllowedChar(char: Char): Boolean = char == ' ' || char == '-' || char == '\''
}
