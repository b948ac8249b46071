/*
 * Fragment result callback that copies a boolean from the bundle into the fragment's shouldRefresh
 * flag. Variant 0 reads "update_data"; any other variant reads "favoriteAction".
 */
package app.profile

import android.os.Bundle
import com.zenvevio.profile.ProfileFragment

class ProfileResultListener(private val fragment: ProfileFragment, private val variant: Int) :
    Function2<String, Bundle, Unit>
{
    override fun invoke(key: String, bundle: Bundle) {
        when (variant) {
            0 -> {
                // Bundle.getBoolean returns false for a missing key, which clears shouldRefresh.
                val updateData = bundle.getBoolean("update_data")
                fragment.shouldRefresh = updateData
            }

            else -> {
                val favoriteAction = bundle.getBoolean("favoriteAction")
                fragment.shouldRefresh = favoriteAction
            }
        }
    }
}
