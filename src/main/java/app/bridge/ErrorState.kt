package app.bridge

/**
 * Represents an error result.
 *
 * @property message A message describing the error.
 */
data class Error(val message: String) : PersonalInfoResult()
