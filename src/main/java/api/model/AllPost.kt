/*
 * Holds a nullable list of nullable post items, printed with the label All_post.
 */
package api.model

data class AllPost(
    val items: List<Item?>?
) {
    override fun toString(): String {
        return "All_post(items=$items)"
    }
}
