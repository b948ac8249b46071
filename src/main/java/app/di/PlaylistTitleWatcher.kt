package app.di

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.view.binding.FormBinding
import com.zenvevio.R

/**
 * Follows the name typed in [CreatePlaylistDialog]: the counter shows its length, and the confirm button is enabled
 * only while a name is there.
 */
class PlaylistTitleWatcher(
    private val binding: FormBinding,
    private val field: EditText,
    private val dialog: CreatePlaylistDialog,
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        binding.headerView.text = field.resources.getString(R.string.saving_playlist_label, editable?.length.toString())
        binding.secondaryButton.isEnabled = !(editable == null || editable.length == 0)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
