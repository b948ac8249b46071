// Replacement for the download SDK's exceptions (com.telrorix.shield.downloads), which no registry serves.
package com.telrorix.shield.downloads

/** The download API refused the session's token (HTTP 401). */
class DiceUnauthorizedException(message: String?) : Exception(message)

/** The download API refused a new download (HTTP 409, e.g. the download limit); [message] is the server's. */
class DownloadConflictException(message: String?) : Exception(message)
