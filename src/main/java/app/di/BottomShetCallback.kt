package app.di

import com.zenvevio.data.Operation

/**
 * What the playlist sheet ([BottomSheetPlaylistFragment]) reports: the operation the member chose for the
 * playlist (the screens give it as a lambda taking the [Operation]). Its cancel and share rows report no
 * operation; the sheet only closes.
 */
fun interface BottomShetCallback {
    fun onOperation(operation: Operation)

    /** The cancel row. */
    fun onCreatePlaylist() {}

    /** The share row. */
    fun onFundamentalEdit() {}
}
