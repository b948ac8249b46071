/*
 * Holds the loading, success and optional error state for sending a password link.
 */
package auth.passwordlink

data class SendPasswordLinkViewState(
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
    val isSuccessful: Boolean = false
)
