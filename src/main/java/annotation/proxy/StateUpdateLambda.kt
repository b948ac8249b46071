/*
 * Decides whether another object equals an expected annotation. It must be an Annotation whose
 * class is exactly clearSessionBlock, and each method in result, invoked reflectively on it, must
 * return a value equal to the entry under that method's name in list.
 */
package annotation.proxy

import java.lang.reflect.Method

internal class StateUpdateLambda(private val clearSessionBlock: Class<*>, private val result: List<Method>, private val list: Map<*, *>) :
    Function1<Any?, Boolean> {
    override fun invoke(other: Any?): Boolean {
        val otherAnnotationType = (other as? Annotation)?.annotationClass?.java ?: return false

        // Uses reference comparison, so a subclass or another class with the same name does not
        // match.
        if (otherAnnotationType !== clearSessionBlock) return false

        // With an empty result list, any annotation of the right type matches.
        for (member in result) {
            val name = member.name
            val expected = list[name]
            val actual = member(other)
            // Arrays are compared by content because == on arrays only checks identity, so an
            // expected IntArray [1, 2] matches another [1, 2].
            val isEqual = when (expected) {
                is BooleanArray -> expected.contentEquals(actual as BooleanArray)
                is CharArray -> expected.contentEquals(actual as CharArray)
                is ByteArray -> expected.contentEquals(actual as ByteArray)
                is ShortArray -> expected.contentEquals(actual as ShortArray)
                is IntArray -> expected.contentEquals(actual as IntArray)
                is FloatArray -> expected.contentEquals(actual as FloatArray)
                is LongArray -> expected.contentEquals(actual as LongArray)
                is DoubleArray -> expected.contentEquals(actual as DoubleArray)
                is Array<*> -> expected.contentEquals(actual as Array<*>)
                else -> expected == actual
            }

            if (!isEqual) return false
        }

        return true
    }
}
