/*
 * Enumerates three ownership states, with UNKNOWN as a separate third value.
 */
package com.zenvevio.data

enum class OwnerShip {
    OWNED,
    SHARED,
    UNKNOWN
}
