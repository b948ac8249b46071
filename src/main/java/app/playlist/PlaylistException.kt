/*
 * Playlist error type; the second constructor discards kind, keeping only message.
 */
package app.playlist

class PlaylistException(
    message: String
) : Error(message) {

    constructor(message: String, kind: Int) : this(message)
}
