/*
 * Holds a list result as untyped items plus an optional total count.
 */
package api.model

data class AllVideoCategories2(
    val items: List<*>?,
    val total: Int?
) {
    override fun toString(): String = "All_video_categories(items=$items, total=$total)"
}
