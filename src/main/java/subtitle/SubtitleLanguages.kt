package subtitle

/** The side-loaded subtitles the player takes: their formats, and the languages it can name. */
object SubtitleLanguages {

    /** Subtitle file formats the player reads. */
    val supportedFormats: Set<String> = setOf("vtt")

    /** Language codes (normalised) to the names the subtitle choice shows. */
    val languageNames: Map<String, String> = linkedMapOf(
        "en" to "English",
        "es" to "Español",
        "fr" to "Français",
        "de" to "Deutsch",
        "it" to "Italiano",
        "pt" to "Português",
        "nl" to "Nederlands",
        "ja" to "日本語",
        "zh" to "中文",
    )
}
