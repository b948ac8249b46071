package app.bridge

/** One-off events of the profile screen: a message to show, or the uploaded picture's name. */
sealed class ProfileEvent

/** Nothing happened yet. */
object UnknownEvent : ProfileEvent()

/** Work started that the screen shows its loading panel for. */
object ContentShown : ProfileEvent()

data class SnackbarMessage(val message: String) : ProfileEvent()

/** The picture could not be uploaded: [message] says why. */
data class ShowError(val message: String) : ProfileEvent()
