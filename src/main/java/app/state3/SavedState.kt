/*
 * Holds a parent Parcelable state plus a scroll position and offset, and is restored through the
 * shared ParcelCreator with id 0.
 */
package app.state3

import android.os.Parcel
import android.os.Parcelable

data class SavedState(
    val superState: Parcelable,
    val scrollPosition: Int,
    val scrollOffset: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must stay in step with ParcelCreator id 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(superState, flags)
        dest.writeInt(scrollPosition)
        dest.writeInt(scrollOffset)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> =
            ParcelCreator(0) as Parcelable.Creator<SavedState>
    }
}
