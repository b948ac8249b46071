package subtitle

/** Told which subtitle language the member chose; an empty string means subtitles off. */
interface SubTitleResponse {
    fun onSubtitleSelected(selectedSubtitle: String)
}
