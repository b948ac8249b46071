/*
 * Carries a message string; as a data class, equal messages compare equal.
 */
package app.nutrition

data class PaginationError(val message: String)
