/*
 * Implements one Parcelable.Creator whose kind number, fixed at construction, picks both the type
 * that createFromParcel builds and the element type of the array that newArray allocates. The two
 * when blocks must stay in step, with each kind mapping to the same class in both, and any kind
 * outside 0 to 28 falls through to Trace. Most kinds hand the whole Parcel to the target's
 * constructor, while a few read their fields here, so those reads must follow the exact order in
 * which the type was written.
 */
package parcel.creators

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import codes.CodeValue
import collect.ListFactory
import com.google.firebase.perf.metrics.Trace
import extras.BundleHolder
import frames.FrameItem
import frames.FrameState
import markers.MarkerItem
import parcelreader.ParcelFieldReader
import payloads.PayloadItem
import records.RecordGroup
import records.RecordItem
import records.RecordState
import records.TimedRecord
import records.TimedRecordList
import segments.EmptySegment
import segments.SegmentGroup
import segments.SegmentItem
import segments.SegmentList
import segments.SegmentParcels
import segments.SegmentState
import states.EntryState
import widgets.SavedFlagState
import widgets.SavedIntState

/** Shared creator; [kind] selects which parcelable type is read or allocated. */
class ParcelCreatorFactory(val kind: Int) : Parcelable.Creator<Any> {

    /** @suppress */
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        // Kinds 0 to 9 pass the Parcel straight to a constructor, which reads its own fields in
        // its own order.
        0 -> ParceledRecord(source)
        1 -> ParceledEntry(source)
        2 -> ParceledState(source)
        3 -> ParceledData(source)
        4 -> ParceledInfo(source)
        5 -> ParceledValue(source)
        6 -> ParceledDetails(source)
        7 -> ParceledPayload(source)
        8 -> {
            // Kind 8 reads two strings and then a string array; the first string and the array
            // must be non-null or the !! throws, while the second string may be null.
            val first = source.readString()!!
            val second = source.readString()
            val values = ListFactory.copyOf(source.createStringArray()!!)
            ParceledStrings(first, second, values)
        }
        9 -> ParceledSnapshot(source)
        10 -> RecordItem(source)
        11 -> RecordGroup(source)
        12 -> {
            // readList fills this empty list in place, using TimedRecord's class loader to rebuild
            // the elements.
            val list = ArrayList<Any?>()
            source.readList(list, TimedRecord::class.java.classLoader)
            TimedRecordList(list)
        }
        13 -> {
            // Kind 13 reads long, long, int but passes the int first to the constructor, so the
            // written form must keep the long, long, int order.
            val first = source.readLong()
            val second = source.readLong()
            val count = source.readInt()
            TimedRecord(count, first, second)
        }
        14 -> RecordState(source)
        15 -> {
            // readHeader returns an end position, and the loop below reads fields until
            // dataPosition reaches it.
            val end = ParcelFieldReader.readHeader(source)
            var bundle: Bundle? = null
            // Field 2 holds the bundle; every other field is skipped.
            while (source.dataPosition() < end) {
                val header = source.readInt()
                // toChar keeps only the low 16 bits of the header, so those bits decide the match;
                // a repeated field 2 overwrites the earlier bundle.
                if (header.toChar() != '\u0002') {
                    // skipField has to move past the field's data, or the next loop pass would
                    // read payload bytes as a header.
                    ParcelFieldReader.skipField(source, header)
                    continue
                }
                bundle = ParcelFieldReader.readBundle(source, header)
            }
            // If no field 2 was present, bundle stays null and BundleHolder receives null.
            ParcelFieldReader.checkAtEnd(source, end)
            BundleHolder(bundle)
        }
        16 -> SegmentItem(source)
        17 -> SegmentGroup(source)
        // Kind 18 reads nothing, so its written form must hold no fields or later reads would be
        // misaligned.
        18 -> EmptySegment()
        19 -> SegmentState(source)
        20 -> {
            // Kind 20 reads two longs before the list, but passes them after the list to the
            // constructor.
            val first = source.readLong()
            val second = source.readLong()
            val list = SegmentParcels.readList(source)
            SegmentList(list, first, second)
        }
        21 -> MarkerItem(source)
        22 -> FrameItem(source)
        23 -> FrameState(source)
        // Kind 24 reads one int as the whole value.
        24 -> CodeValue(source.readInt())
        25 -> {
            // Kind 25 uses the no-argument constructor and then reads only the int for value.
            val state = SavedIntState()
            state.value = source.readInt()
            state
        }
        26 -> {
            // The constructor reads first, then one more byte becomes the flag: any nonzero byte,
            // such as 2, gives true.
            val state = SavedFlagState(source)
            state.flag = source.readByte().toInt() != 0
            state
        }
        27 -> EntryState(source)
        28 -> PayloadItem(source)
        else -> Trace(source, false)
    }

    /** @suppress */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        // The unchecked cast succeeds because JVM arrays are covariant, but storing an object of
        // another type into the returned array throws ArrayStoreException.
        0 -> arrayOfNulls<ParceledRecord>(size)
        1 -> arrayOfNulls<ParceledEntry>(size)
        2 -> arrayOfNulls<ParceledState>(size)
        3 -> arrayOfNulls<ParceledData>(size)
        4 -> arrayOfNulls<ParceledInfo>(size)
        5 -> arrayOfNulls<ParceledValue>(size)
        6 -> arrayOfNulls<ParceledDetails>(size)
        7 -> arrayOfNulls<ParceledPayload>(size)
        8 -> arrayOfNulls<ParceledStrings>(size)
        9 -> arrayOfNulls<ParceledSnapshot>(size)
        10 -> arrayOfNulls<RecordItem>(size)
        11 -> arrayOfNulls<RecordGroup>(size)
        12 -> arrayOfNulls<TimedRecordList>(size)
        13 -> arrayOfNulls<TimedRecord>(size)
        14 -> arrayOfNulls<RecordState>(size)
        15 -> arrayOfNulls<BundleHolder>(size)
        16 -> arrayOfNulls<SegmentItem>(size)
        17 -> arrayOfNulls<SegmentGroup>(size)
        18 -> arrayOfNulls<EmptySegment>(size)
        19 -> arrayOfNulls<SegmentState>(size)
        20 -> arrayOfNulls<SegmentList>(size)
        21 -> arrayOfNulls<MarkerItem>(size)
        22 -> arrayOfNulls<FrameItem>(size)
        23 -> arrayOfNulls<FrameState>(size)
        24 -> arrayOfNulls<CodeValue>(size)
        25 -> arrayOfNulls<SavedIntState>(size)
        26 -> arrayOfNulls<SavedFlagState>(size)
        27 -> arrayOfNulls<EntryState>(size)
        // As in every branch, a negative size makes arrayOfNulls throw NegativeArraySizeException,
        // and a size of zero gives an empty array.
        28 -> arrayOfNulls<PayloadItem>(size)
        else -> arrayOfNulls<Trace>(size)
    } as Array<Any?>

}
