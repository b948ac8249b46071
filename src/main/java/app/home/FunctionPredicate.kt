/*
 * Adapts a Kotlin (Any?) -> Boolean function to Java's Predicate. test invokes the function on its
 * argument, and both position branches return the same value.
 */
package app.home

import java.util.function.Predicate

class FunctionPredicate(
    private val function: (Any?) -> Boolean,
    private val position: Int
) : Predicate<Any?> {
    override fun test(p: Any?): Boolean {
        when (position) {
            0 -> {
                val invoke = function.invoke(p)
                return invoke
            }
            else -> {
                val invoke = function.invoke(p)
                return invoke
            }
        }

    }
}
