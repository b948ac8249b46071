package app.di

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.delegate.viewBinding
import app.ui.lambdas.DispatchingClickListener
import com.zenvevio.data.Operation
import com.zenvevio.data.PlaylistResult

/**
 * Serves four modes chosen by operation: create, edit, delete and remove video. zzax sets every
 * label, visibility and button state from it.
 */
class CreatePlaylistDialog(
    val operation: Operation,
    val playlistResult: PlaylistResult,
    val adapterCallback: PlaylistCallback
) : DialogFragment() {

    private val binding by viewBinding(CreatePlaylistBindingInflater)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.getRoot()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BackDismissDialog(zzbb(), zzcb, 0)

    override fun zzax(view: View) {
        // Width fills the screen while height wraps the content. If either receiver is null, the
        // dialog keeps its default size.
        zzch?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        when (operation) {
            Operation.CREATE_PLAYLIST -> {
                binding.footerView.text = zzy().getString(2131951780)
                // Create mode always starts with an empty field, whatever text it held before.
                binding.inputField.text?.clear()
                binding.secondButton.text = zzy().getString(2131951778)
            }
            Operation.EDIT_PLAYLIST -> {
                binding.footerView.text = zzy().getString(2131951835)
                // This appends to the current text rather than replacing it. orEmpty makes a null
                // title add nothing.
                binding.inputField.text?.append(playlistResult.title.orEmpty())
                binding.secondButton.text = zzy().getString(2131952245)
            }
            Operation.DELETE -> {
                binding.footerView.text = zzy().getString(
                    2131952227,
                    playlistResult.title
                )
                binding.subtitle.text = zzy().getString(2131951741)
                binding.secondButton.text = zzy().getString(2131952230)
            }
            Operation.REMOVE_VIDEO -> {
                binding.footerView.text = zzy().getString(2131952226)
                binding.subtitle.text = zzy().getString(2131951648)
                binding.secondButton.text = zzy().getString(2131952225)
            }
        }

        // Delete and remove video are confirmations. They show the subtitle and the cancel button,
        // and hide the name input, its label and the counter.
        val isRemovOrDelete =
            operation == Operation.DELETE || operation == Operation.REMOVE_VIDEO
        binding.subtitle.visibility = if (isRemovOrDelete) View.VISIBLE else View.GONE
        binding.nameInputLayout.visibility = if (isRemovOrDelete) View.GONE else View.VISIBLE
        binding.nameLabel.visibility = if (isRemovOrDelete) View.GONE else View.VISIBLE
        binding.count.visibility = if (isRemovOrDelete) View.GONE else View.VISIBLE

        // Confirmations need no input, so their button is enabled at once. Create and edit start
        // with it disabled.
        binding.secondButton.isEnabled = isRemovOrDelete
        binding.cancel.visibility = if (isRemovOrDelete) View.VISIBLE else View.GONE

        binding.iconView.setOnClickListener { dismiss() }
        // The watcher is added after the edit-mode append, so prefilling the title does not reach
        // it.
        binding.inputField.addTextChangedListener(
            PlaylistTitleWatcher(
                binding,
                binding.inputField,
                this@CreatePlaylistDialog
            )
        )
        binding.secondButton.setOnClickListener(
            DispatchingClickListener(
                this,
                2,
                binding
            )
        )
        binding.cancel.setOnClickListener { dismiss() }
    }

}
