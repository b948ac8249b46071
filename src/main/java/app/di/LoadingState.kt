package app.di

/** Where the main screen's load of the member's profile stands. */
enum class LoadingState {
    INITIAL,
    LOADING,
    SUCCESS,
    ERROR,
}
