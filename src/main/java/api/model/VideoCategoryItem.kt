/*
 * One category entry carrying only the nullable enable_days_view flag.
 */
package api.model

// [ AllVideoCategories ]  GraphQL
data class VideoCategoryItem(
    val enableDaysView: Boolean?,
) {
    override fun toString() = "Item(enable_days_view=$enableDaysView)"
}
