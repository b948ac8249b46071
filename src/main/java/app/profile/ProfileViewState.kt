/*
 * Holds the profile screen's data as one immutable value; an update replaces it with a copy() that
 * changes only the chosen fields.
 */
package app.profile

import app.profile.model.ProfileTab
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.ProfileAchievementsResult
import com.zenvevio.data.UserProfile
import com.zenvevio.data.Video

/**
 * No field has a default, so each construction must supply all fifteen values.
 */
data class ProfileViewState(
  val error: String?,
  val userProfile: UserProfile?,
  val watchHistoryList: List<Video>,
  val profileItemList: List<Any>,
  val watchedVideos: String?,
  val loading: Boolean,
  val profileAchievementsResult: ProfileAchievementsResult?,
  val hasAchievements: AchievementsFlag,
  val hasPlayList: PlayListFlag,
  val hasAccess: Boolean?,
  val currentTab: ProfileTab,
  val playListFav: PlaylistResult?,
  val playListDownload: PlaylistResult?,
  val playListRecommended: PlaylistResult?,
  val customPlaylistList: List<PlaylistResult>?
)
