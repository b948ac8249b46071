/*
 * Whenever a TextInputLayout's end icon changes, sets its end icon drawable by loading the given
 * id through AppCompatResources.
 */
package registration.ui

import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.textfield.TextInputLayout
import com.zenvevio.auth.registration.RegistrationFragment
import com.google.android.material.textfield.TextInputLayout.OnEndIconChangedListener

class RegistrationEndIconSetter(val fragment: RegistrationFragment) : OnEndIconChangedListener {

    override fun onEndIconChanged(view: TextInputLayout, resId: Int) {
        // If the fragment has no context, the drawable becomes null and the end icon is cleared.
        view.endIconDrawable = fragment.context?.let { AppCompatResources.getDrawable(it, resId) }
    }
}
