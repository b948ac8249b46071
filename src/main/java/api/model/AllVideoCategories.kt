/*
 * Holds a nullable total and item list; hashCode treats either null as zero.
 */
package api.model

data class AllVideoCategories(
    val total : Int?,
    val items : List<PlaylistItem?>?,
) {
    /**
     * The hash is items' hash times 31 plus total's hash; both null gives 0.
     */
    override fun hashCode(): Int = (items?.hashCode() ?: 0) * 31 + (total?.hashCode() ?: 0)

    override fun toString(): String = "All_video_categories(items=$items, total=$total)"
}
