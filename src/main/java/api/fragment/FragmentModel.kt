package api.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * The SectionSubCategory fragment that SectionViewPosts spreads on each SubCategory node:
 * `fragment SectionSubCategory on SubCategory { title category }`.
 */
data class FragmentModel(
    val title: String?,
    val category: String?,
) : Fragment.Data {
    override fun toString(): String = "SectionSubCategory(title=$title, category=$category)"
}
