/*
 * SubCategory variant pairing __typename with a required FragmentModel, which toString labels
 * sectionSubCategory.
 */
package api.model

import api.fragment.FragmentModel

data class OnSubCategory(
    val typename: String,
    val sectionSubCategory: FragmentModel,
) {
    override fun toString(): String =
        "OnSubCategory(__typename=$typename, sectionSubCategory=$sectionSubCategory)"
}
