package app.profile.model

/**
 * The levels of the home screen's weekly schedule; value is the level's name as the content API knows it.
 */
enum class ScheduleLevel(val value: String) {
    BEGINNER("beginner"),
    INTERMEDIATE("intermediate"),
    CHALLENGING("challenging"),
    MEDITATION("meditation")
}
