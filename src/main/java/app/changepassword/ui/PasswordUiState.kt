package app.changepassword.ui

/**
 * The outcome of a password change as the change-password screen shows it: [isCompleted] once the request
 * has answered, [isContentVisible] while the loading panel shows, the server's [message] and [isFailure]
 * when the change failed.
 */
data class PasswordUiState(
    val isCompleted: Boolean?,
    val isContentVisible: Boolean?,
    val message: String?,
    val isFailure: Boolean?,
)
