/*
 * Membership option adapted to TrackOption: the label comes from icon, the language tag from
 * title, and default means selected.
 */
package app.profile.model

data class MembershipItem(
    val id: Int = 0,
    val selected: Boolean = false,
    val title: String = "",
    val identity: String = "",
    val icon: String = ""
) : TrackOption() {

    override fun getLabel(): String = icon

    override fun getLanguageTag(): String = title

    override fun isDefault(): Boolean = selected

    override fun toString(): String =
        "Membership(id=$id, isSelected=$selected, title=$title, identity=$identity, icon=$icon)"
}
