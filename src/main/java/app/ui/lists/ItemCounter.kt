/*
 * A function object that returns how many items a ProfileSettingLifecycleBlock holds, with COUNTER
 * as a shared instance.
 */
package app.ui.lists

import app.profile.ProfileSettingLifecycleBlock

class ItemCounter : (ProfileSettingLifecycleBlock) -> Int {
    override fun invoke(list: ProfileSettingLifecycleBlock) = list.items.size

    companion object {
        val COUNTER = ItemCounter()
    }
}
