/*
 * Lists two link kinds, each tied to an integer value, 1 or 2.
 */
package com.zenvevio.data

enum class LinkType(val value: Int) {
    EXT_LINK(1),
    DEEPLINK(2)
}
