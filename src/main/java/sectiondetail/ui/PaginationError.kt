/*
 * Error for a failed later page, with a generic default message.
 */
package sectiondetail.ui


data class PaginationError(val message: String = "Something went wrong") : PageError()
