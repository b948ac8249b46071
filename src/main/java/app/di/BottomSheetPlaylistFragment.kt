/*
 * Shows a bottom sheet of playlist actions and passes the chosen action to a callback. Each row's
 * click calls exactly one callback method and then dismisses the sheet. The edit row and its
 * divider appear only when showEdit is true.
 */
package app.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvevio.base.android.extensions.viewBinding
import com.zenvevio.data.Operation

/**
 * With the defaults, the edit row and divider are hidden.
 */
class BottomSheetPlaylistFragment(
    private val showEdit: Boolean = false,
    private val callback: BottomShetCallback = BottomShetCallback {}
) : BottomSheetDialogFragment() {

    private val binding by viewBinding(BottomSheetPlaylistBindingInflater)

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
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The edit row and the divider share one condition, so the divider never shows without the
        // edit row.
        binding.edit.visibility = if (showEdit) View.VISIBLE else View.GONE
        binding.divider.visibility = if (showEdit) View.VISIBLE else View.GONE
        // Each handler calls the callback before dismiss(), so the callback runs while the sheet
        // is still attached.
        binding.edit.setOnClickListener {
            callback.onOperation(Operation.EDIT)
            this.dismiss()
        }

        binding.secondView.setOnClickListener {
            callback.onOperation(Operation.DELETE)
            this.dismiss()
        }
        binding.thirdView.setOnClickListener {
            callback.onFundamentalEdit()
            this.dismiss()
        }

        binding.firstView.setOnClickListener {
            callback.onCreatePlaylist()
            this.dismiss()
        }
    }

}
