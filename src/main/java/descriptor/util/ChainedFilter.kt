/*
 * Adapts one DfsSearch handler to three searches chosen by mode, with argument holding the
 * predicate or signature and state holding the shared mutable result. beforeChildren runs when a
 * node is entered, and its Boolean return is how every mode signals that a result is known.
 * afterChildren runs when the node is left; result then reads state back in the type the mode
 * needs. The state object must match the mode: a Ref.ObjectRef for modes 0 and 1, or a
 * BooleanArray of at least one element otherwise.
 */
package descriptor.util

import app.builtins.BuiltInSignatures
import app.builtins.Visibility
import app.descriptors.CallableMember
import app.descriptors.ClassDescriptor
import app.graph.DfsSearch
import app.signatures.SignatureMapper
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Depth-first search handler. Mode 0 keeps the first member that matches the predicate in [argument],
 * mode 1 maps the member signature in [argument] of each visited class to a [Visibility],
 * any other mode stops once the predicate in [argument] matches.
 */
@Suppress("UNCHECKED_CAST")
class ChainedFilter(
    @JvmField val argument: Any?,
    @JvmField val state: Serializable,
    @JvmField val mode: Int
) : DfsSearch() {

    /**
     * Builds mode 0, placing the predicate in argument and the result holder in state.
     */
    constructor(result: Ref.ObjectRef<CallableMember?>, predicate: (CallableMember) -> Boolean) :
        this(predicate, result, 0)

    override fun afterChildren(current: Any?) {
        when (mode) {
            0 -> {
                val member = current as CallableMember
                val result = state as Ref.ObjectRef<Any?>
                // Only the first match is stored; once element is set, later members are not
                // tested.
                if (result.element == null && (argument as (Any?) -> Boolean)(member)) {
                    result.element = member
                }
            }
            else -> {}
        }
    }

    override fun beforeChildren(current: Any?): Boolean {
        return when (mode) {
            0 -> {
                // Continues only while no member has been found; the cast fails early if a
                // non-member node is visited.
                current as CallableMember
                (state as Ref.ObjectRef<Any?>).element == null
            }
            1 -> {
                val javaClassDescriptor = current as ClassDescriptor
                val signature = SignatureMapper.signature(javaClassDescriptor, argument as String)
                val result = state as Ref.ObjectRef<Any?>
                // The sets are checked in the order hidden, visible, dropped, so a signature found
                // in more than one set gets the first of these.
                if (BuiltInSignatures.hiddenSignatures.contains(signature)) {
                    result.element = Visibility.HIDDEN
                } else if (BuiltInSignatures.visibleSignatures.contains(signature)) {
                    result.element = Visibility.VISIBLE
                } else if (BuiltInSignatures.droppedSignatures.contains(signature)) {
                    result.element = Visibility.DROP
                }
                // Stops once a visibility is found; a class whose signature is in none of the sets
                // lets the search go on.
                result.element == null
            }
            else -> {
                val matches = (argument as (Any?) -> Boolean)(current)
                val found = state as BooleanArray
                if (matches) {
                    found[0] = true
                }
                // The flag is never reset, so one match makes this return false for every later
                // node.
                !found[0]
            }
        }
    }

    override fun result(): Any? {
        return when (mode) {
            // Mode 0 yields null when nothing matched, and mode 1 falls back to NOT_CONSIDERED
            // when no visited class hit any set.
            0 -> (state as Ref.ObjectRef<Any?>).element as CallableMember?
            1 -> (state as Ref.ObjectRef<Any?>).element as Visibility? ?: Visibility.NOT_CONSIDERED
            else -> (state as BooleanArray)[0]
        }
    }
}
