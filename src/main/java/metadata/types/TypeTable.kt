package metadata.types

import clock.ClockState
import java.util.Collections
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException
import proto.TypeMessage
import proto.TypeMessageBuilder
import proto.TypeTableMessage
import timeline.TimedEntries

/** A list of [TypeMessage] entries with access by an integer index. */
class TypeTable : TimedEntries {
    // Tells which constructor built this table: 0, 1 or 2
    private val kind: Int

    private val types: List<TypeMessage>

    /**
     * Creates a TypeTable holding an unmodifiable view of the given list
     */
    constructor(types: ArrayList<TypeMessage>) {
        kind = 0
        // A view rather than a copy: later changes to the caller's list still show through, but
        // writes through this table throw.
        this.types = Collections.unmodifiableList(types)
    }

    /**
     * Creates a TypeTable from the given table message; when the message has a first nullable
     * index, every type from that index on is rebuilt as nullable
     */
    constructor(table: TypeTableMessage) {
        kind = 1
        var types: List<TypeMessage> = table.typeList
        // Bit 1 is set when the table has a first nullable index
        if ((table.bitField and 1) == 1) {
            val firstNullable: Int = table.firstNullable
            val newTypes = ArrayList<TypeMessage>(types.size)
            var i = 0
            for (originalType in types) {
                var type = originalType
                // Every type at or after firstNullable is marked nullable. For example, with four
                // types and firstNullable 2, indices 2 and 3 are rebuilt and 0 and 1 are kept as
                // given.
                if (i >= firstNullable) {
                    val typeBuilder: TypeMessageBuilder = TypeMessage.newBuilder(type)
                    // Sets presence bit 2 together with the value so the nullable flag counts as
                    // present.
                    typeBuilder.bitField = typeBuilder.bitField or 2
                    typeBuilder.nullable = true
                    // buildPartial skips the required-field check, so the check is made explicitly
                    // just below.
                    type = typeBuilder.buildPartial()
                    if (!type.isInitialized()) {
                        throw UninitializedMessageException()
                    }
                }
                newTypes.add(type)
                i++
            }
            types = newTypes
        }
        this.types = types
    }

    /**
     * Creates a TypeTable backed directly by the given list
     */
    constructor(types: List<TypeMessage>) {
        kind = 2
        // Kept as given, with no copy or wrapper, so the caller must not change the list
        // afterwards.
        this.types = types
    }

    /**
     * Returns the type with the given index.
     */
    operator fun get(index: Int): TypeMessage {
        // An index outside 0 until the type count throws IndexOutOfBoundsException.
        return types!![index]
    }

    /**
     * The table acts as a single entry: any non-negative start returns the whole type list, and a
     * negative one returns an empty list.
     */
    override fun slice(startIndex: Long): List<TypeMessage?> {
        return when (kind) {
            0 -> if (startIndex >= 0) types else Collections.emptyList()
            else -> if (startIndex >= 0) types else Collections.emptyList()
        }
    }

    override fun findIndex(index: Long): Int {
        return when (kind) {
            0 -> if (index < 0) 0 else -1
            else -> if (index < 0) 0 else -1
        }
    }

    override fun count(): Int {
        return when (kind) {
            0 -> 1
            else -> 1
        }
    }

    override fun getOffset(index: Int): Long {
        return when (kind) {
            0 -> {
                // Only index 0 exists; any other index fails the argument check.
                ClockState.checkArgument(index == 0)
                0L
            }

            else -> {
                ClockState.checkArgument(index == 0)
                0L
            }
        }
    }
}
