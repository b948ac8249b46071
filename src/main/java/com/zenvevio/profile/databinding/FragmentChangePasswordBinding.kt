package com.zenvevio.profile.databinding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.binding3.IconRowBinding
import app.binding3.IncludedLayoutBinding
import app.changepassword.ui.ChangePasswordBindingInflater
import app.view.binding.FrameTextsBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The view binding of layout fragment_change_password, as [ChangePasswordBindingInflater] builds it: the
 * three password fields, the error messages under the current and the confirm field (first and second
 * section), the loading panel (third section), the password rules (footer) and the header row. The fragment
 * names some views otherwise: its names read the same views.
 */
class FragmentChangePasswordBinding(
    private val rootView: NestedScrollView,
    val confirmPasswordEditText: TextInputEditText,
    val confirmPasswordInputLayout: TextInputLayout,
    val iconRow: IconRowBinding,
    val firstSection: IncludedLayoutBinding,
    val secondSection: IncludedLayoutBinding,
    val thirdSection: IncludedLayoutBinding,
    val contentLayout: ConstraintLayout,
    val newPasswordEditText: TextInputEditText,
    val newPasswordInputLayout: TextInputLayout,
    val oldPasswordEditText: TextInputEditText,
    val oldPasswordInputLayout: TextInputLayout,
    val footer: FrameTextsBinding,
    val submitButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): NestedScrollView = rootView

    val container: ConstraintLayout get() = contentLayout

    val header: IconRowBinding get() = iconRow

    val oldPasswordLayout: TextInputLayout get() = oldPasswordInputLayout

    val newPasswordLayout: TextInputLayout get() = newPasswordInputLayout

    val confirmPasswordLayout: TextInputLayout get() = confirmPasswordInputLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentChangePasswordBinding = ChangePasswordBindingInflater(inflater)
    }
}
