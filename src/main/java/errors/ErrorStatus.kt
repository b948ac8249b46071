package errors

/** A failed load: a status code and a message for the screen. */
data class ErrorStatus(val code: Int, val message: String)
