package app.bridge

/**
 * Represents an error result.
 *
 * @property message A message describing the error.
 */
data class ErrorState(val message: String) : ScreenState()
