package app.profile.model

/** Which empty list an empty-state row stands for: a playlist, the member's library, or the achievements. */
enum class EmptyDataType {
    PLAYLIST,
    LIBRARY,
    ACHIEVEMENTS
}
