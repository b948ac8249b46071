/*
 * A PageError subtype carrying a message; equal messages make two instances equal, as in any data
 * class.
 */
package app.playlistdetail

import errors.PageError

data class InitialPageError(
    val message: String
) : PageError()
