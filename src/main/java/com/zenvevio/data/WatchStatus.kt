package com.zenvevio.data

/**
 * How far the member has watched a video; the server's watchStatus text matches a name, case ignored.
 */
enum class WatchStatus {
    NOT_AVAILABLE,
    IN_PROGRESS,
    FULLY_WATCHED
}
