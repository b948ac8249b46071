package app.profile

import com.zenvevio.profile.ProfileViewModel

/** Profile VM method: feedRepository.fetchVideoPage. */
suspend fun profileFeedFetch(m: ProfileViewModel): Any = m.feedRepository.fetchVideoPage(5, "")
