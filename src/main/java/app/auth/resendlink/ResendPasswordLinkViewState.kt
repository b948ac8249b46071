/*
 * Immutable screen state; the click listener replaces it with copies instead of mutating it.
 */
package app.auth.resendlink

data class ResendPasswordLinkViewState(
    val errorMessage: String?,
    val isLoading: Boolean,
    val isSuccessful: Boolean
)
