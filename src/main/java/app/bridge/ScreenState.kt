package app.bridge

/** Where saving the profile (its picture) is: nothing running, saving, failed or saved. */
sealed class ScreenState

object IdleState : ScreenState()

object LoadingState : ScreenState()
