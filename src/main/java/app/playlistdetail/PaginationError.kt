/*
 * Another PageError subtype holding a message; only its type sets it apart from InitialPageError.
 */
package app.playlistdetail

import errors.PageError

data class PaginationError(
    val message: String
) : PageError()
