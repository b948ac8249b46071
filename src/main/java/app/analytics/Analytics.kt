package app.analytics

object Analytics {
    /** Characters the app's text fields refuse although they are letters or digits: anything outside ASCII. */
    fun isDisallowed(char: Char): Boolean = char.code > 0x7E
}
