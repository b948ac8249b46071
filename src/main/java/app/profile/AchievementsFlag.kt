package app.profile

/** Whether the achievements tab has content: still loading, available, or not (no licence, or the load failed). */
enum class AchievementsFlag {
    LOADING,
    AVAILABLE,
    NOT_AVAILABLE,
}

/** Whether the library tab has content: still loading, available, or not (nothing to show, or the load failed). */
enum class PlayListFlag {
    LOADING,
    AVAILABLE,
    NOT_AVAILABLE,
}
