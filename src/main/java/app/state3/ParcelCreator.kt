/*
 * One Parcelable.Creator serves many parcelable types, and the constructor id chooses both the
 * type createFromParcel builds and the element type newArray allocates. Ids 0 to 9 map to fixed
 * types, and any other id falls through to CompositeResult. Ids 0 and 4 to 7 read values in a
 * fixed order that must match the writer, as SavedState.writeToParcel does for id 0. Ids 1 to 3
 * hand the parcel to the type's own constructor. Id 8, id 9 and the fallback read a block of
 * tagged fields through ParcelReader up to an end position, so field order is free and unknown
 * fields are skipped.
 */
package app.state3

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import badge.Badge
import layout.ArrayBounds
import layout.Bounds
import layout.ExtendedBounds
import message.Header
import message.Payload
import app.media2.ParcelReader
import range.Span
import response.CompositeResult
import response.IntentResult
import response.ListResult
import source.ParcelSource
import tag.Tag
import java.util.ArrayList

/**
 * Shared creator; [id] selects which parcelable type is read or allocated.
 */
class ParcelCreator(
    val id: Int
) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any {
        return when (id) {
            0 -> {
                // Reads superState, scrollPosition and scrollOffset in the order
                // SavedState.writeToParcel writes them. The !! throws NullPointerException if the
                // stored parcelable reads back as null.
                SavedState(
                    source.readParcelable<Parcelable>(SavedState::class.java.classLoader)!!,
                    source.readInt(),
                    source.readInt()
                )
            }
            1 -> {
                ParcelSource(source)
            }
            2 -> {
                Payload(source)
            }
            3 -> {
                Header(source)
            }
            4 -> {
                // The Span is constructed with 0, then its start and end are overwritten by two
                // consecutive longs.
                Span(0).apply {
                    start = source.readLong()
                    end = source.readLong()
                }
            }
            5 -> {
                val result = Bounds()
                result.position = source.readInt()
                result.offset = source.readInt()
                // Booleans travel as ints, and only exactly 1 counts as true, so 0 or 2 both give
                // false.
                result.flag = (source.readInt() == 1)
                result
            }
            6 -> {
                val result = ArrayBounds()
                result.position = source.readInt()
                result.offset = source.readInt()
                result.flag = (source.readInt() == 1)
                val count = source.readInt()
                // A count of zero or less reads no array data and leaves indices at whatever the
                // ArrayBounds constructor set.
                if (count > 0) {
                    result.indices = IntArray(count)
                    source.readIntArray(result.indices)
                }
                result
            }
            7 -> {
                val result = ExtendedBounds()
                result.position = source.readInt()
                result.offset = source.readInt()
                // The two sizes are stored on the object as well as being used to allocate and
                // fill each array, and each is read just before its own array.
                result.indicesSize = source.readInt()
                if (result.indicesSize > 0) {
                    result.indices = IntArray(result.indicesSize)
                    source.readIntArray(result.indices)
                }
                result.indices2Size = source.readInt()
                if (result.indices2Size > 0) {
                    result.indices2 = IntArray(result.indices2Size)
                    source.readIntArray(result.indices2)
                }
                result.firstFlag = (source.readInt() == 1)
                result.secondFlag = (source.readInt() == 1)
                result.thirdFlag = (source.readInt() == 1)
                // The list elements are resolved with ArrayBounds' class loader.
                result.list = source.readArrayList(ArrayBounds::class.java.classLoader)
                result
            }
            8 -> {
                // The value returned by readHeader serves as the block's end position for the loop
                // below.
                val end = ParcelReader.readHeader(source)

                var intentResultCode = 0
                var originatingActivityHash = 0
                var intent: Intent? = null

                // Each pass reads one field header, and every branch, including skipField for
                // unknown ids, consumes that field so that the position moves toward end.
                while (source.dataPosition() < end) {
                    val fieldHeader = source.readInt()
                    // The field id is kept in the low 16 bits of the header.
                    when (fieldHeader and 0xFFFF) {
                        // Field 1 is the result code, 2 is the originating activity hash and 3 is
                        // an Intent read through Intent.CREATOR.
                        1 -> intentResultCode = ParcelReader.readIntField(source, fieldHeader)
                        2 -> originatingActivityHash = ParcelReader.readIntField(source, fieldHeader)
                        3 -> intent =
                            ParcelReader.readParcelableField(source, fieldHeader, Intent.CREATOR) as Intent?

                        else -> ParcelReader.skipField(source, fieldHeader)
                    }
                }

                ParcelReader.skipToEnd(source, end)
                // Fields missing from the block keep their defaults: 0 for both ints and null for
                // the intent.
                IntentResult(
                    intentResultCode,
                    originatingActivityHash,
                    intent
                )
            }
            9 -> {
                val end = ParcelReader.readHeader(source)

                var message: String? = null
                var list: ArrayList<*>? = null

                while (source.dataPosition() < end) {
                    val fieldHeader = source.readInt()
                    // The field id is kept in the low 16 bits of the header.
                    when (fieldHeader and 0xFFFF) {
                        // Field 1 is the list and field 2 is the message, and either stays null
                        // when absent.
                        1 -> list = ParcelReader.readListField(source, fieldHeader)
                        2 -> message = ParcelReader.readStringField(source, fieldHeader)
                        else -> ParcelReader.skipField(source, fieldHeader)
                    }
                }

                ParcelReader.skipToEnd(source, end)
                ListResult(
                    message,
                    list
                )
            }
            else -> {
                val end = ParcelReader.readHeader(source)

                var resultCode = 0
                var badge: Badge? = null
                var toast: Tag? = null

                while (source.dataPosition() < end) {
                    val fieldHeader = source.readInt()
                    // The field id is kept in the low 16 bits of the header.
                    when (fieldHeader and 0xFFFF) {
                        // Field 1 is the result code, 2 is a Badge and 3 is a Tag, each read
                        // through its own CREATOR, and anything absent stays 0 or null.
                        1 -> resultCode = ParcelReader.readIntField(source, fieldHeader)
                        2 -> badge = ParcelReader.readParcelableField(
                            source,
                            fieldHeader,
                            Badge.CREATOR
                        ) as Badge?

                        3 -> toast = ParcelReader.readParcelableField(
                            source,
                            fieldHeader,
                            Tag.CREATOR
                        ) as Tag?

                        else -> ParcelReader.skipField(source, fieldHeader)
                    }
                }

                ParcelReader.skipToEnd(source, end)
                CompositeResult(resultCode, badge, toast)
            }
        }
    }

    /**
     * The cast compiles unchecked, but the array's runtime element type stays the specific class,
     * so storing an object of any other type in it throws ArrayStoreException.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (id) {
            0 -> {
                arrayOfNulls<SavedState>(size)
            }
            1 -> {
                arrayOfNulls<ParcelSource>(size)
            }
            2 -> {
                arrayOfNulls<Payload>(size)
            }
            3 -> {
                arrayOfNulls<Header>(size)
            }
            4 -> {
                arrayOfNulls<Span>(size)
            }
            5 -> {
                arrayOfNulls<Bounds>(size)
            }
            6 -> {
                arrayOfNulls<ArrayBounds>(size)
            }
            7 -> {
                arrayOfNulls<ExtendedBounds>(size)
            }
            8 -> {
                arrayOfNulls<IntentResult>(size)
            }
            9 -> {
                arrayOfNulls<ListResult>(size)
            }
            else -> {
                // Covers every id above 9 and any negative id, matching createFromParcel's
                // fallback.
                arrayOfNulls<CompositeResult>(size)
            }
        } as Array<Any?>
    }
}
