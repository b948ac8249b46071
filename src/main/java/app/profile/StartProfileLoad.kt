/*
 * Launches profileLoadAllSections in viewModelScope, passing the coroutine scope and the view
 * model itself.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import com.zenvevio.profile.ProfileViewModel
import kotlinx.coroutines.launch

fun ProfileViewModel.startProfileLoad() {
  viewModelScope.launch {
    profileLoadAllSections(this, this@startProfileLoad)
  }
}
