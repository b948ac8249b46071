package app.profile.model

import com.zenvevio.profile.R

/** The profile screen's tabs, in their order on screen: the library and the achievements. */
enum class ProfileTab(val titleResId: Int, val displayName: String) {
    MY_LIBRARY(R.string.my_library, "MY LIBRARY"),
    MY_ACHIEVEMENTS(R.string.my_achievements, "MY ACHIEVEMENTS"),
}
