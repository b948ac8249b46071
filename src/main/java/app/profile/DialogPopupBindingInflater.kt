/*
 * Exposes DialogPopupBinding's inflate reference as a function object through delegation.
 */
package app.profile

import android.view.LayoutInflater
import com.zenvevio.view.databinding.DialogPopupBinding

object DialogPopupBindingInflater :
    (LayoutInflater) -> DialogPopupBinding by DialogPopupBinding::inflate
