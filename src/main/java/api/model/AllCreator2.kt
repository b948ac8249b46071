/*
 * Holds the all_creator result: a nullable item list and a nullable total.
 */
package api.model

data class AllCreator2(
    val items: List<Item6?>?,
    val total: Int?,
) {
    override fun toString() = "All_creator(items=$items, total=$total)"
}
