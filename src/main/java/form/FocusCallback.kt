package form

/**
 * Told by the player's playlist strip (FormAdapter) when a tile is chosen, and when focus moves into or out of
 * the strip's tiles.
 */
interface FocusCallback {
    fun onSelected()

    fun onChildFocusChanged(focused: Boolean)
}
