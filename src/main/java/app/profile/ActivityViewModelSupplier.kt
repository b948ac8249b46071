/*
 * Returns, on each call, one of four things: the host activity's view model store, its default
 * creation extras, its default factory, or the fragment itself. The index fixed at construction
 * picks which one. Callers get Any and must cast the result to whatever their index yields.
 */
package app.profile

import androidx.fragment.app.Fragment

// Each index picks one producer (store, creation extras, factory or owner) for an activity-scoped view model.
class ActivityViewModelSupplier(
    private val index: Int,
    private val fragment: Fragment
) : () -> Any {
    override fun invoke(): Any = when (index) {
        // Indices that read the activity look it up anew on every call, so such a call made while
        // the fragment is detached throws from requireActivity. The same pattern repeats: 5, 9,
        // 13, 17 and 23 also return the store.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment
        4 -> fragment
        5 -> fragment.requireActivity().viewModelStore
        6 -> fragment.requireActivity().defaultViewModelCreationExtras
        7 -> fragment.requireActivity().defaultViewModelProviderFactory
        8 -> fragment
        9 -> fragment.requireActivity().viewModelStore
        10 -> fragment.requireActivity().defaultViewModelCreationExtras
        11 -> fragment.requireActivity().defaultViewModelProviderFactory
        12 -> fragment
        13 -> fragment.requireActivity().viewModelStore
        14 -> fragment.requireActivity().defaultViewModelCreationExtras
        15 -> fragment.requireActivity().defaultViewModelProviderFactory
        16 -> fragment
        17 -> fragment.requireActivity().viewModelStore
        18 -> fragment.requireActivity().defaultViewModelCreationExtras
        19 -> fragment.requireActivity().defaultViewModelProviderFactory
        20 -> fragment
        21 -> fragment
        22 -> fragment
        23 -> fragment.requireActivity().viewModelStore
        24 -> fragment.requireActivity().defaultViewModelCreationExtras
        25 -> fragment.requireActivity().defaultViewModelProviderFactory
        26 -> fragment
        27 -> fragment
        // An index above 28 or below 0 falls to else and, like 28, returns the fragment.
        28 -> fragment
        else -> fragment
    }
}
