package app.profile

/** Where sending a referral is: not yet sent, sending, sent, or failed. */
enum class ReferralLoadState {
    INITIAL,
    LOADING,
    SUCCESS,
    ERROR,
}

/** The helpers' name for [ReferralLoadState]. */
typealias LoadState = ReferralLoadState
