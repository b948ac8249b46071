/*
 * Checks how many value parameters a function descriptor has, with shared instances for functions
 * that take no parameters and functions that take exactly one.
 */
package app.checks

import app.descriptors.FunctionDescriptor

class ValueParameterCountCheck(
    description: String,
    val arity: Int
) : Check(description, 1) {
    /**
     * An arity of zero passes only on an empty parameter list; any other arity passes only when
     * there is exactly one parameter.
     */
    override fun check(functionDescriptor: FunctionDescriptor): Boolean =
        when (arity) {
            0 -> functionDescriptor.valueParameters.isEmpty()
            else -> functionDescriptor.valueParameters.size == 1
        }

    companion object {
        val NO_VALUE_PARAMETERS =
            ValueParameterCountCheck(description = "must have no value parameters", arity = 0)
        val SINGLE_VALUE_PARAMETER =
            ValueParameterCountCheck(description = "must have a single value parameter", arity = 1)
    }
}
