/*
 * Holds the all_video_categories result as a nullable list of nullable items.
 */
package api.model

// [ AllVideoCategories ]  GraphQL
data class AllVideoCategories4(
    val items: List<VideoCategoryItem?>?,
) {
    override fun toString() = "All_video_categories(items=$items)"
}
