/*
 * Program option adapted to TrackOption: the label comes from icon, the language tag from title,
 * and default means selected. Its constructor lists icon before identity.
 */
package app.profile.model

data class ProgramItem(
    val id: Int = 0,
    val selected: Boolean = false,
    val title: String = "",
    val icon: String = "",
    val identity: String = ""
) : TrackOption() {

    override fun getLabel(): String = icon

    override fun getLanguageTag(): String = title

    override fun isDefault(): Boolean = selected

    override fun toString(): String =
        "Program(id=$id, isSelected=$selected, title=$title, icon=$icon, identity=$identity)"
}
