/*
 * Supplies one of several fragment-related objects as a no-argument function, chosen by the
 * integer type fixed at construction. The result is the fragment itself, the host activity's
 * ViewModelStore, its default CreationExtras, its default ViewModelProvider.Factory, or the
 * fragment's arguments Bundle. Many type values map to the same result, so one class serves call
 * sites that differ only in the number passed.
 */
package app.hilt.fragment

import androidx.fragment.app.Fragment

class FragmentViewModelLambda(val type: Int,
    val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> fragment
            // requireActivity throws IllegalStateException when the fragment has no activity, so
            // every activity-backed result is only valid while the fragment is attached.
            1 -> fragment.requireActivity().viewModelStore
            2 -> fragment.requireActivity().defaultViewModelCreationExtras
            3 -> fragment.requireActivity().defaultViewModelProviderFactory
            4 -> fragment
            5 -> fragment.requireActivity().viewModelStore
            6 -> fragment.requireActivity().defaultViewModelCreationExtras
            7 -> fragment.requireActivity().defaultViewModelProviderFactory
            8 -> fragment
            9 -> fragment
            10 -> fragment
            11 -> fragment
            12 -> fragment.requireActivity().viewModelStore
            13 -> fragment.requireActivity().defaultViewModelCreationExtras
            14 -> fragment.requireActivity().defaultViewModelProviderFactory
            15 -> {
                // Type 15 returns the arguments Bundle and fails when none were ever set.
                val arguments = fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
                arguments
            }
            16 -> fragment
            17 -> fragment
            18 -> fragment
            19 -> fragment
            20 -> fragment
            21 -> fragment.requireActivity().viewModelStore
            22 -> fragment.requireActivity().defaultViewModelCreationExtras
            23 -> fragment.requireActivity().defaultViewModelProviderFactory
            24 -> fragment
            25 -> fragment
            26 -> fragment
            27 -> fragment
            // After type 28, the else branch catches every other value, negatives and anything
            // above 28 included, and returns the activity's default creation extras.
            28 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
