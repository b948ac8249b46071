/*
 * Wraps one error message, used as CustomPlaylistViewState's error.
 */
package playlist

data class InitialPageError(val message: String)
