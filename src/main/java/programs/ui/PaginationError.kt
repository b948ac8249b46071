/*
 * Carries the failure message that the program list state stores when a page load fails.
 */
package programs.ui

data class PaginationError(val message: String)
