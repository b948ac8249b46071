package app.search

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.binding.FormBinding
import keyboard.KeyboardUtils

/**
 * Kind 0 hides the keyboard when the search input reports "done" or Enter;
 * any other kind submits the query of the given [SearchView].
 */
class SearchEditorActionListener(kind: Int, field: Any) : TextView.OnEditorActionListener {

  private val kind = kind

  /**
   * The field must be a FormBinding for kind 0 and a SearchView otherwise, or the cast throws.
   */
  private val field: Any

  init {
    this.field = field
  }
  override fun onEditorAction(
    view: TextView?,
    actionId: Int,
    event: KeyEvent?
  ):Boolean {
    when (kind) {
        0 -> {
          val flag: Boolean
          // Action 6 is IME_ACTION_DONE. Otherwise only an Enter key-down (action 0, key 66)
          // counts.
          if (actionId != 6 && (event == null || event.action != 0 || event.keyCode != 66)) {
            flag = false
          } else {
            val logger = (field as FormBinding).inputField
            KeyboardUtils.hideKeyboard(
            logger
            as EditText
            )
            flag = true
          }
          return flag
        }
        else -> {
        (
        field
        as SearchView
        ).run { setQuery(query, true) }
        // Always reports the action as handled.
        return true
      }
    }
  }
}
