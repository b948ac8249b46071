package app.profile.model

/** Which empty profile tab a placeholder stands for. */
enum class EmptyDataType {
    ACHIEVEMENTS,
    LIBRARY,
}
