package image.cache

import android.os.Parcel
import android.os.Parcelable

/**
 * Identity of a cached image.
 *
 * @property key Primary key.
 * @property extras Additional values that are part of the identity.
 */
data class CacheKey(
    val key: String,
    val extras: Map<String, String?>,
) : Parcelable {
    /** @return Always 0. */
    override fun describeContents() = 0

    /** Serializes [key] and [extras]. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as key, entry count, then each name followed by its nullable value; a reader
        // must consume them in this order.
        dest.writeString(key)
        // The count lets a reader know how many name/value pairs follow.
        dest.writeInt(extras.size)
        for ((key, value) in extras) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    public companion object {
        /** @suppress */
        @Suppress("unused", "UNCHECKED_CAST")
        @JvmField
        val CREATOR = androidx.fragment.app.zzc(28) as Parcelable.Creator<CacheKey>
    }
}
