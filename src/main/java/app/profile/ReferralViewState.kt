/*
 * Holds the referral screen's load phase, message and error flag. copyWith replaces the phase and
 * message but keeps hasError from the given state.
 */
package app.profile

data class ReferralViewState(
    val loading: LoadState,
    val message: String?,
    val hasError: Boolean
) {
    companion object {
        fun copyWith(
            state: ReferralViewState,
            loading: LoadState,
            message: String?
        ): ReferralViewState {
            return ReferralViewState(loading, message, state.hasError)
        }
    }
}
