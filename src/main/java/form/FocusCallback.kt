package form

/** Told when a row of FormAdapter's list gains or loses focus, and when a row is chosen (clicked). */
interface FocusCallback {
    fun onFocusChanged(hasFocus: Boolean)

    fun onSelected()
}
