/*
 * Wraps DialogPopupBinding.inflate as a function value that turns a LayoutInflater into the popup
 * dialog binding.
 */
package app.profile

import android.view.LayoutInflater
import com.zenvevio.view.databinding.DialogPopupBinding

object DialogPopupInflater : (LayoutInflater) -> DialogPopupBinding {
    override fun invoke(inflater: LayoutInflater): DialogPopupBinding {
        return DialogPopupBinding.inflate(inflater)
    }
}
