/*
 * Holds one carousel slide: background images, button, texts, and flags for external link and
 * deeplink, all nullable.
 */
package api.model

data class Slide(
    val backgroundImageConnection: BackgroundImageConnection1?,
    val button: Button1?,
    val subHead: String?,
    val title: String?,
    val externalLink: Boolean?,
    val deeplink: Boolean?
) {
    /**
     * Uses the GraphQL field names.
     */
    override fun toString(): String =
        "Slide(background_imageConnection=$backgroundImageConnection, button=$button, sub_head=$subHead, title=$title" +
            ", external_link=$externalLink, deeplink=$deeplink)"
}
