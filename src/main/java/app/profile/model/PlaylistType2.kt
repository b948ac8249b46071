package app.profile.model

/**
 * Kind of a playlist row on the profile and playlist screens (PlaylistResult.playListType).
 */
enum class PlaylistType2 {
    VIDEO,
    FAVORITE,
    PLAY_LIST,
    CREATE,
    ADD_PLAYLIST
}
