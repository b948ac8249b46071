package resetpassword

/** The reset form's next button: INITIAL while the email is not yet a valid one (the button stays disabled), ENABLED once it is. */
enum class NextButtonState {
    INITIAL,
    ENABLED
}
