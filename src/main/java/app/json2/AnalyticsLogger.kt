package app.json2

object AnalyticsLogger {
    /**
     * A name as people write it, from the local part of an email: the parts between dots, dashes and
     * underscores, each capitalised, joined by spaces ("ava.member" gives "Ava Member"). Null stays null.
     */
    fun formatName(name: String?): String? = name
        ?.split('.', '_', '-')
        ?.filter { it.isNotBlank() }
        ?.joinToString(" ") { part -> part.replaceFirstChar { it.uppercaseChar() } }
}
