/*
 * Holds one carousel video: background images, description, button, texts, video id and live flag,
 * mirroring the videos selection.
 */
package api.model

data class Videos(
    val backgroundImageConnection: BackgroundImageConnection?,
    val description: String?,
    val button: Button2?,
    val subHead: String?,
    val title: String?,
    val videoId: String?,
    val isLive: Boolean?
) {
    /**
     * Prints is_live, video_id and the other GraphQL names.
     */
    override fun toString(): String =
        "Videos(background_imageConnection=$backgroundImageConnection, description=$description, button=$button, sub_head=" +
            "$subHead, title=$title, video_id=$videoId, is_live=$isLive)"
}
