package features

/** The app's feature switches, each with the value it has until something sets it. */
enum class FeatureKeys(val defaultEnabled: Boolean) {
    /** Downloads to go: classes downloaded for offline viewing, watched over by a background worker. */
    D2G(true),

    /** The member's playlists on the library page. */
    PROFILE_PLAY_LIST(true),

    /** "View all" on the home page's programs. */
    PROGRAMS(true),
}
