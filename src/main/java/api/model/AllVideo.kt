/*
 * Wraps the all_video result: a total count plus a nullable list of video items.
 */
package api.model

data class AllVideo(
    val total: Int?,
    val items: List<Item2?>?
) {
    override fun toString(): String = "All_video(total=$total, items=$items)"
}
