package errors

/** A billing call that failed: its response code and debug message. */
data class BillingError(val code: Int, val message: String?)
