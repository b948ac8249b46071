package app.profile.model

/** What the app's event bus ([EventBus]) tells the pages. */
enum class ViewEvent {
    /** The current tab was selected again: back to the page's top. */
    SCROLL_TO_TOP,
    HIDE_HEADER,
    DISPLAY_HEADER,

    /** The member signed in: the header shows their profile. */
    LOAD_HEADER,
}
