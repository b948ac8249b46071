/*
 * Reacts to finished text edits for three screens, chosen by kind: a personal-info field, a search
 * field and a create-playlist dialog. In each case it casts host and fragment to that screen's
 * concrete types, so a mismatched pair fails with a ClassCastException. The edited text is pushed
 * into that screen's view model or dialog views.
 */
package app.bridge

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.binding.FormBinding as FieldBinding
import app.util.StringUtils
import app.util2.MiscUtils
import app.util2.isBlankText
import com.google.android.material.textfield.TextInputEditText
import com.zenvevio.R
import com.zenvevio.profile.personalinfo.PersonalInfoFragment
import com.zenvevio.search.view.SearchFragment
import com.zenvevio.vdp.VideoDetailFragment

class InputWatcher(val host: Any, val fragment: Fragment, val kind: Int) : TextWatcher {

    /**
     * Used by the video detail screen. It fixes kind at 2, so the playlist-dialog branch runs,
     * with host as the name input.
     */
    constructor(fragment: VideoDetailFragment, host: TextInputEditText) : this(host, fragment, 2)

    /**
     * Only afterTextChanged does work; the two earlier TextWatcher callbacks are left empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val fieldBinding = host
        val frag = fragment
        // kind 0: personal info field, 1: search field, otherwise: playlist name dialog
        when (kind) {
            0 -> {
                // When MiscUtils.isBlankText reports false, the field is cleared. Otherwise the
                // text becomes the view model's first-name value.
                if (!MiscUtils.isBlankText(editable)) {
                    (fieldBinding as TextInputEditText).setText("")
                } else {
                    val query = editable.toString()
                    (frag as PersonalInfoFragment).viewModel.firstNameText.value = query
                }
            }
            1 -> {
                // Same gate as kind 0. Here host is a FormBinding whose inputField gets cleared.
                if (!MiscUtils.isBlankText(editable)) {
                    ((fieldBinding as FieldBinding).inputField as EditText).setText("")
                } else {
                    val query = editable.toString()
                    val viewModel = (frag as SearchFragment).searchViewModel
                    // A blank query resets the search view model instead of storing an empty
                    // query.
                    if (StringUtils.isBlank(query)) {
                        viewModel.reset()
                    } else {
                        val state = viewModel.queryState
                        // Writes only when the text differs from the stored query, so retyping the
                        // same text emits nothing new. A new query is paired with 0 as its second
                        // value, e.g. "cat" becomes ("cat", 0).
                        if (query != (state.value as Pair<*, *>).first) {
                            state.value = Pair(query, 0)
                        }
                    }
                }
            }
            else -> {
                val video = frag as VideoDetailFragment
                val binding = video.dialogCreatePlaylistBinding
                // The header shows the current text length formatted into saving_playlist_label,
                // e.g. 5 typed characters pass "5".
                val nameLabel = (fieldBinding as TextInputEditText).resources.getString(
                    R.string.saving_playlist_label,
                    editable?.length.toString()
                )
                binding.headerView.text = nameLabel
                // Saving is enabled only when there is at least one character.
                video.dialogCreatePlaylistBinding.secondaryButton.isEnabled = !(editable == null || editable.length == 0)
            }
        }
    }

    private fun onTextStage1(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onTextStage2(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onTextStage3(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onTextStage4(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onTextStage5(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun onTextStage6(start: Int, before: Int, count: Int, text: CharSequence?) {}
}
