/*
 * Enumerates playlist kinds, each carrying a string in value, and makes them Parcelable by writing
 * the constant's name rather than its value.
 */
package com.zenvevio.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PlaylistType(val value: String) :Parcelable {
    CREATOR("Creator"),
    CONTINUE_WATCHING("Resume"),
    DOWNLOADS("Downloads"),
    CUSTOM_PLAYLIST("PlayList"),
    SHARED_PLAYLIST("Shared"),
    FAVOURITES("Favorites"),
    WEEKLY_SCHEDULE("Weekly Schedule"),
    RECOMMENDED("Recommended"),
    RESUME_WATCHING("Resume Watching"),
    RECOMMENDATION("recommendation"),
    UNKNOWN("unknown");

    // Parcelable by hand (the build runs no Parcelize plugin): a constant travels as its name.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaylistType> {
            // Reads back the name written by writeToParcel; a null string fails at !!, and a name
            // matching no constant makes valueOf throw IllegalArgumentException, so renaming a
            // constant breaks parcels already written.
            override fun createFromParcel(source: Parcel): PlaylistType = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<PlaylistType?> = arrayOfNulls(size)
        }
    }
}
