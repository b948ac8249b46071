/*
 * Supplies on demand a value chosen by an integer kind: the fragment itself, its arguments, or the
 * hosting activity's view model store, creation extras or default factory. The kind is fixed at
 * construction. Each invoke reads the fragment afresh, so the activity lookups need the fragment
 * to be attached at the moment of the call rather than when the object is built.
 */
package app.login

import androidx.fragment.app.Fragment

// Producers used by the fragment's view model and argument delegates
class FragmentLambda(val kind: Int,
                     val fragment: Fragment) : Function0<Any> {
    /**
     * Kinds not listed fall through to returning the fragment, as kind 1 does. Store, extras and
     * factory all come from the activity, so a view model resolved through, for example, kinds 7
     * and 9 lives in the activity's store and outlives this fragment.
     */
    override fun invoke(): Any {
        with(fragment) {
            when (kind) {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                0 -> return requireActivity().defaultViewModelProviderFactory
                1 -> return this
                2 -> return this
                3 -> return this
                4 -> return this
                // Missing arguments end the call with IllegalStateException from error(), naming
                // the fragment.
                5 -> return arguments ?: error( "Fragment $this has null arguments")
                6 -> return this
                7 -> return requireActivity().viewModelStore
                8 -> return requireActivity().defaultViewModelCreationExtras
                9 -> return requireActivity().defaultViewModelProviderFactory
                10 -> return this
                11 -> return requireActivity().viewModelStore
                12 -> return requireActivity().defaultViewModelCreationExtras
                13 -> return requireActivity().defaultViewModelProviderFactory
                14 -> return arguments ?: error( "Fragment $this has null arguments")
                15 -> return this
                16 -> return requireActivity().viewModelStore
                17 -> return requireActivity().defaultViewModelCreationExtras
                18 -> return requireActivity().defaultViewModelProviderFactory
                19 -> return this
                20 -> return this
                21 -> return requireActivity().viewModelStore
                22 -> return requireActivity().defaultViewModelCreationExtras
                23 -> return requireActivity().defaultViewModelProviderFactory
                24 -> return arguments ?: error( "Fragment $this has null arguments")
                25 -> return this
                26 -> return requireActivity().viewModelStore
                27 -> return requireActivity().defaultViewModelCreationExtras
                28 -> return requireActivity().defaultViewModelProviderFactory
                else -> return this
            }
        }
    }
}
