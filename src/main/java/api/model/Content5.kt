/*
 * Carries a GraphQL type name plus one nullable field per post content kind: text, image, listings
 * and video. Kinds that are absent stay null.
 */
package api.model

data class Content5(
    val typename: String,
    val text: PostTextContent?,
    val image: PostImageContent?,
    val listings: PostListingsContent?,
    val video: PostVideoContent?
) {
    override fun toString(): String {
        return "Content(__typename=$typename, onPostContentText=$text, onPostContentImage=$image, " +
            "onPostContentListings=$listings, onPostContentVideo=$video)"
    }
}
