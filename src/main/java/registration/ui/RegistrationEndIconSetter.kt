package registration.ui

import G.zzc
import com.google.android.material.textfield.TextInputLayout
import com.zenvevio.auth.registration.RegistrationFragment
import textinput.EndIconSetter

class RegistrationEndIconSetter(val fragment: RegistrationFragment) : EndIconSetter {

    override fun setEndIcon(view: TextInputLayout, resId: Int) {
        // When the fragment has no context, the end icon is cleared to null.
        view.endIconDrawable = fragment.context?.let { zzc.zzb(it, resId) }
    }
}
