/*
 * Holds a nullable, untyped item list; toString prints it under a fixed label.
 */
package api.model

data class AllVideoCategories3(
    val items: List<*>?
) {
    override fun toString(): String = "All_video_categories(items=$items)"
}
