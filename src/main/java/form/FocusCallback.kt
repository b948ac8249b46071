package form

/** Told when a row of FormAdapter's list gains or loses focus. */
interface FocusCallback {
    fun onFocusChanged(hasFocus: Boolean)
}
