/*
 * Enumerates six title kinds: header, logout, item, web link, restore and browser.
 */
package com.zenvevio.data

enum class TitleType {
    HEADER,
    LOGOUT,
    ITEM,
    WEB_LINK,
    RESTORE,
    BROWSER
}
