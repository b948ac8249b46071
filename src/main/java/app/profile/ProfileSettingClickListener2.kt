/*
 * Click handler whose branch is fixed by type at construction. Type 0 clears the Iterable user,
 * raises the loading flag and starts membership removal; any other value dismisses the settings
 * dialog.
 */
package app.profile

import android.view.View
import androidx.lifecycle.viewModelScope
import com.zenvevio.profile.ProfileSettingFragment
import kotlinx.coroutines.launch

class ProfileSettingClickListener2(
    private val fragment: ProfileSettingFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Clear the Iterable user and start the removal
                fragment.iterableApi.setUserId(null)

                val model = fragment.viewModel
                model.loading.value = true
                // viewModelScope ties the removal to the view model, not to the view, so it
                // continues if the fragment's view goes away.
                model.viewModelScope.launch {
                    model.removeMembership()
                }
            }

            else -> {
                // Dismiss the popup
                fragment.settingsDialog?.dismiss()
            }
        }
    }
}
