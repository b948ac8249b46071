/*
 * Same shape as OnSubCategory, differing only in the name toString prints.
 */
package api.model

import api.fragment.FragmentModel

data class OnSubCategory1(
    val typename: String,
    val sectionSubCategory: FragmentModel,
) {
    override fun toString(): String =
        "OnSubCategory1(__typename=$typename, sectionSubCategory=$sectionSubCategory)"
}
