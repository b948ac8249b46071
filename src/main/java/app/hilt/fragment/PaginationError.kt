/*
 * Holds a pagination error message as a value compared by content.
 */
package app.hilt.fragment

data class PaginationError(val message: String) {
}
