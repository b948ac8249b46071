/*
 * Provides one stateless function object that inflates the popup dialog binding from a given
 * LayoutInflater.
 */
package app.subscription.options

import android.view.LayoutInflater
import app.view.binding.DialogPopupBinding

typealias DialogInflater = (LayoutInflater) -> DialogPopupBinding

object DialogPopupBindingInflater2 : DialogInflater {
    override fun invoke(inflater: LayoutInflater): DialogPopupBinding =
        DialogPopupBinding.inflate(inflater)
}
