/*
 * Lists video states, each paired with a fixed integer code from 1 to 5.
 */
package com.zenvevio.data

enum class VideoType(val value: Int) {
    LIVE(1),
    VOD(2),
    UPCOMING(3),
    SLIDE(4),
    ENDED(5)
}
