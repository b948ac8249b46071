/*
 * Represents one video from all_video, with its disclaimer text, props connection and shop link,
 * all nullable. shopLink corresponds to the query's shop_link field.
 */
package api.model

data class Item2(
    val disclaimer: String?,
    val propsConnection: PropsConnection?,
    val shopLink: String?
) {
    override fun toString(): String =
        "Item(disclaimer=$disclaimer, propsConnection=$propsConnection, shop_link=$shopLink)"
}
