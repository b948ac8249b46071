/*
 * Groups an optional filter tag string with a nullable, untyped list of posts.
 */
package api.model

data class Item12(
    val filterTag: String?,
    val posts: List<*>?
) {
    override fun toString(): String = "Item1(filter_tag=$filterTag, posts=$posts)"
}
