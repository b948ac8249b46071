/*
 * Serves three checked-state listeners, picked by the fragment value. Values 0 and 1 push a string
 * resource paired with the checked state into RegistrationFragment's view model. Any other value
 * turns a dev flag on DevSettingsFragment on or off and saves it to shared preferences. host must
 * be the fragment type that its branch casts to, or ClassCastException is thrown.
 */
package registration.ui

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.zenvevio.auth.registration.RegistrationFragment
import com.zenvevio.splash.DevSettingsFragment

class RegistrationCheckedListener(val fragment: Int, val host: Fragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        when(fragment) {
            0 -> {
                (host as RegistrationFragment).apply {
                    viewModel.termsAcceptedState.value = Pair(
                            getString(2131951770), isChecked)
                }
            }

            1 -> {
                (host as RegistrationFragment).apply {
                    viewModel.marketingOptInState.value = Pair(
                            getString(2131951771), isChecked)
                }
            }

            else -> {
                (host as DevSettingsFragment).let {
                    // The holder is updated first, so the saved preference is read back from it
                    // and matches it.
                    it.devSettingsHolder.enabled = isChecked
                    val prefs = it.credentialsManager.sharedPreferences
                    // apply() writes in the background without blocking the UI thread.
                    prefs.edit()
                        .putBoolean("dev_settings", it.devSettingsHolder.enabled)
                        .apply()
                }
            }
        }
    }
}
