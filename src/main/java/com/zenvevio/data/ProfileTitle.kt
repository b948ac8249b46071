/*
 * Models profile list rows as a closed set of three variants, so a when over ProfileTitle can
 * cover every case without an else branch.
 */
package com.zenvevio.data

sealed class ProfileTitle {
    data class Item(
        val id: Long,
        val title: Int,
        val hasTopMargin: Boolean = false,
        val uri: ScreenUri? = null,
        val type: TitleType = TitleType.ITEM
    ) : ProfileTitle()

    /**
     * Unlike the other variants, this one is keyed and titled by strings, and starts disabled.
     */
    data class SwitchItem(
        val id: String,
        val title: String,
        val enabled: Boolean = false,
        val type: TitleType = TitleType.ITEM
    ) : ProfileTitle()

    /**
     * A header must be given a type, and its uri falls back to ScreenUri.DELETION.
     */
    data class Header(
        val id: Long,
        val title: Int,
        val type: TitleType,
        val hasTopMargin: Boolean = false,
        val uri: ScreenUri = ScreenUri.DELETION
    ) : ProfileTitle()
}
