/*
 * Holds one playlist's id, title, type, thumbnails, sharing path, result count and owner, with
 * every property defaulted so it can be built from partial data. It is read from and written to
 * JSON by property name and passed between Android components through a Parcel. The Parcel's write
 * and read sides must handle the fields in identical order.
 */
package com.zenvevio.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@kotlinx.parcelize.Parcelize
data class Playlist (
    var id: Long = 0L,
    var title: String? = null,
    val icon: Int = 0,
    val type: PlaylistType? = null,
    val hasRecords: Boolean = false,
    val thumbNailUrl: String = "",
    val thumbnails: List<String>? = null,
    val shareablePath: String? = null,
    val totalResults: Int? = 0,
    val ownerId: String? = null
): Parcelable {

    // Parcelable by hand (the build runs no Parcelize plugin): the fields in declaration order.
    override fun describeContents(): Int = 0

    /**
     * Nullable strings go through writeString, which records null. The enum is written by its
     * name, and totalResults goes through writeValue so a null count survives the trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeInt(icon)
        dest.writeString(type?.name)
        dest.writeInt(if (hasRecords) 1 else 0)
        dest.writeString(thumbNailUrl)
        dest.writeStringList(thumbnails)
        dest.writeString(shareablePath)
        dest.writeValue(totalResults)
        dest.writeString(ownerId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Playlist> {
            // Reads back in write order. An absent thumbnail URL becomes an empty string, and a
            // type name that is not a PlaylistType constant makes valueOf throw.
            override fun createFromParcel(source: Parcel): Playlist = Playlist(
                id = source.readLong(),
                title = source.readString(),
                icon = source.readInt(),
                type = source.readString()?.let { PlaylistType.valueOf(it) },
                hasRecords = source.readInt() != 0,
                thumbNailUrl = source.readString().orEmpty(),
                thumbnails = source.createStringArrayList(),
                shareablePath = source.readString(),
                totalResults = source.readValue(Int::class.java.classLoader) as Int?,
                ownerId = source.readString()
            )

            override fun newArray(size: Int): Array<Playlist?> = arrayOfNulls(size)
        }
    }
}
