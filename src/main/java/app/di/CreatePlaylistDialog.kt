/*
 * Shows a playlist dialog whose title, message, input field and buttons are set up in
 * onViewCreated from the operation passed in. A PlaylistTitleWatcher watches typing in the title
 * field. The secondary button's click goes to a DispatchingClickListener that receives this dialog
 * and the binding. The close image and the action button only dismiss.
 */
package app.di

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenvevio.base.android.extensions.viewBinding
import app.ui.lambdas.DispatchingClickListener
import com.zenvevio.data.Operation
import com.zenvevio.data.PlaylistResult

/**
 * Serves four modes chosen by operation: create, edit, delete and remove video. onViewCreated sets every
 * label, visibility and button state from it.
 */
class CreatePlaylistDialog(
    val operation: Operation = Operation.CREATE,
    val playlistResult: PlaylistResult = PlaylistResult(),
    val adapterCallback: PlaylistCallback? = null
) : DialogFragment() {

    private val binding by viewBinding(CreatePlaylistBindingInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its activity was recreated, it has no screen to answer: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.getRoot()
    }

    /**
     * Uses BackDismissDialog in place of the default Dialog, passing the fragment's theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BackDismissDialog(requireContext(), theme, 0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dialog is null when the fragment is embedded rather than shown as a dialog; the safe
        // calls then skip the resize.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        when (operation) {
            Operation.CREATE -> {
                binding.titleView.text = requireContext().getString(2131951780)
                // CREATE empties the field, while EDIT below appends to it.
                binding.editText.text?.clear()
                binding.secondaryButton.text = requireContext().getString(2131951778)
            }
            Operation.EDIT -> {
                binding.titleView.text = requireContext().getString(2131951835)
                // append keeps whatever text the field already holds. With a null title, orEmpty
                // adds nothing.
                binding.editText.text?.append(playlistResult.title.orEmpty())
                binding.secondaryButton.text = requireContext().getString(2131952245)
            }
            Operation.DELETE -> {
                // Unlike EDIT, this has no orEmpty, so a null title is formatted by getString as
                // the text null.
                binding.titleView.text = requireContext().getString(
                    2131952227,
                    playlistResult.title
                )
                binding.messageView.text = requireContext().getString(2131951741)
                binding.secondaryButton.text = requireContext().getString(2131952230)
            }
            Operation.REMOVE_VIDEO -> {
                binding.titleView.text = requireContext().getString(2131952226)
                binding.messageView.text = requireContext().getString(2131951648)
                binding.secondaryButton.text = requireContext().getString(2131952225)
            }
        }

        // For example, DELETE shows the message, hides the input, hint and header, enables the
        // secondary button and shows the action button. CREATE does the opposite of each.
        val isRemovOrDelete =
            operation == Operation.DELETE || operation == Operation.REMOVE_VIDEO
        binding.messageView.visibility = if (isRemovOrDelete) View.VISIBLE else View.GONE
        binding.textInputLayout.visibility = if (isRemovOrDelete) View.GONE else View.VISIBLE
        binding.hintView.visibility = if (isRemovOrDelete) View.GONE else View.VISIBLE
        binding.headerView.visibility = if (isRemovOrDelete) View.GONE else View.VISIBLE

        // Only the confirm modes start with the secondary button enabled. CREATE and EDIT start
        // with it disabled, even when EDIT has prefilled a title.
        binding.secondaryButton.isEnabled = isRemovOrDelete
        binding.actionButton.visibility = if (isRemovOrDelete) View.VISIBLE else View.GONE

        binding.imageView.setOnClickListener { dismiss() }
        // The watcher is added after the EDIT prefill, so appending the title does not reach it;
        // only later edits do.
        binding.editText.addTextChangedListener(
            PlaylistTitleWatcher(
                binding,
                binding.editText,
                this@CreatePlaylistDialog
            )
        )
        // The confirm action is handled by DispatchingClickListener, which receives this dialog
        // and the binding, not by code in this class.
        binding.secondaryButton.setOnClickListener(
            DispatchingClickListener(
                this,
                2,
                binding
            )
        )
        // The close image and this button both dismiss without calling adapterCallback.
        binding.actionButton.setOnClickListener { dismiss() }
    }

}
