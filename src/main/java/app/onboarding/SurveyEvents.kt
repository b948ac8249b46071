package app.onboarding

/** The onboarding survey was sent; the server's message. */
data class SurveySubmitted(val message: String?)

/** The onboarding survey could not be sent; the error's message. */
data class SurveySubmitFailed(val message: String)
