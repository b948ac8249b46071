package app.profile.model

/** The screen-wide events the app's event bus carries to the main screen's header and lists. */
enum class ViewEvent {
    SCROLL_TO_TOP,
    HIDE_HEADER,
    DISPLAY_HEADER,
    LOAD_HEADER
}
