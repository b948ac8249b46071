package features

/** The app's feature switches. */
enum class FeatureKeys {
    /** "Download to go": offline downloads of classes. */
    D2G,
    PROGRAMS,
    PROFILE_PLAY_LIST,
}
