/*
 * Error for a first page that failed to load, carrying the repository's message.
 */
package sectiondetail.ui


data class InitialPageError(val message: String) : PageError()
