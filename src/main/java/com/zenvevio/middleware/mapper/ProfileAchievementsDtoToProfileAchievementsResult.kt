/*
 * Builds profile achievement data from the API response. Streak and video counts become strings,
 * and badges with status true are grouped into class, membership and program tags. These groups
 * feed up to three titled sections, added in a fixed order, and the credentials manager decides
 * whether the third section is included. Errors pass through with their message and throwable
 * unchanged.
 */
package com.zenvevio.middleware.mapper

import auth.CredentialsManager
import app.profile.model.TrackOption as AchievementItem
import app.profile.model.ClassesItem
import app.profile.model.MembershipItem
import app.profile.model.ProgramItem
import app.result.ApiResult
import app.result.Error
import app.result.Success
import text.formatMemberDuration
import text.selectPluralForm
import com.zenvevio.data.Achievements
import com.zenvevio.data.ProfileAchievementsResult
import com.zenvevio.data.Streaks
import com.zenvevio.data.VideoWatched
import com.zenvevio.middleware.response.ProfileAchievementResultsDto

class ProfileAchievementsDtoToProfileAchievementsResult(
    private val credentialsManager: CredentialsManager
) {
    suspend fun map(from: ApiResult<ProfileAchievementResultsDto>): ApiResult<ProfileAchievementsResult> {
        return when (from) {
            is Error -> {
                Error(from.message, throwable = from.throwable)
            }

            is Success -> {
                val result = from.data
                val model = result.profileAchievementsResponse

                // Calling toString on a null count yields the text "null", so a missing streak or
                // video field appears as that string.
                val streaks = Streaks(
                    current = model.data?.streaks?.current.toString(),
                    longest = model.data?.streaks?.longest.toString()
                )
                val videoWatched = VideoWatched(
                    meditation = model.data?.videoWatched?.meditation.toString(),
                    totalVideos = model.data?.videoWatched?.totalVideos.toString(),
                    workout = model.data?.videoWatched?.workout.toString()
                )
                // Only badges whose status is exactly true are kept; a false or null status drops
                // the badge.
                var tempBadges = model.data?.badges?.filter { it.status == true }
                // badges of an unknown type are mapped to Unit
                val badges = tempBadges?.map { badge ->
                    when (badge.type) {
                        "program" -> {
                            // All three badge kinds turn a null awarded flag into false and a null
                            // title or icon into an empty string.
                            ProgramItem(
                                title = badge.title.orEmpty(),
                                icon = badge.icon.orEmpty(),
                                selected = badge.awarded ?: false
                            )
                        }
                        "classroom" -> {
                            // Class and membership badges store identity as a string via toString,
                            // and the sorting below reads it back as a number.
                            ClassesItem(
                                selected = badge.awarded ?: false,
                                title = badge.title.orEmpty(),
                                identity = badge.identity.toString(),
                                icon = badge.icon.orEmpty()
                            )
                        }
                        "membership" -> {
                            MembershipItem(
                                selected = badge.awarded ?: false,
                                title = badge.title.orEmpty(),
                                identity = badge.identity.toString(),
                                icon = badge.icon.orEmpty()
                            )
                        }
                        else -> Unit
                    }
                } as? List<AchievementItem>
                // sort the data
                val classesCompletedItems =
                    badges?.filter { it is ProgramItem && it.selected }?.size
                // The cast above checks only that the value is a List, so Unit entries from
                // unknown types stay in it; each is-filter here leaves them out. Class badges are
                // ordered by identity as a number, so "2" comes before "10".
                val classesItems = badges?.filter { it is ClassesItem }?.sortedBy {
                    (it as? ClassesItem)?.identity?.toInt()
                }
                // Membership identities are reduced to their digits before comparing, so "m3"
                // sorts before "m12".
                val membershipItems =
                    badges?.filter { it is MembershipItem }
                        ?.sortedBy {
                            (it as? MembershipItem)?.identity?.filter { char -> char.isDigit() }?.toInt()
                        }
                // Descending on the selected flag puts awarded programs first, and the stable sort
                // keeps the original badge order within each group.
                val programItems = badges?.filter { it is ProgramItem }?.sortedByDescending {
                    (it as? ProgramItem)?.selected
                }
                // Sections are appended in display order: milestones, programs, then commitment.
                // The type field holds an empty item of the matching kind to mark each section.
                val achievements = mutableListOf<Achievements>()
                // The subtitle embeds totalVideos directly, with the word chosen by
                // selectPluralForm from "class" and "classes" for that count.
                val videoCount = model.data?.videoWatched?.totalVideos
                val selectedPluralForm =
                    model.data?.videoWatched?.totalVideos.selectPluralForm("class", "classes")
                achievements.add(
                    Achievements(
                        title = "My Milestones",
                        subTitle = "You've taken $videoCount $selectedPluralForm",
                        tags = classesItems,
                        type = ClassesItem()
                    ))
                // classesCompletedItems counts awarded program badges, not class badges, and is
                // null when there is no data.
                val classesSelectedPluralForm = classesCompletedItems.selectPluralForm("program", "programs")
                achievements.add(
                    Achievements(
                        title = "My Programs",
                        subTitle = "You've completed $classesCompletedItems $classesSelectedPluralForm",
                        tags = programItems,
                        type = ProgramItem()
                    ))

                // The commitment section is added only when isLoggedIn returns true. Its subtitle
                // ends in "null" when no subscription days are present.
                if (credentialsManager.isLoggedIn()) {
                    achievements.add(
                        Achievements(
                            title = "My Commitment",
                            subTitle = "You have been a " +
                                model.data?.activeSubscriptionDays?.formatMemberDuration()?.lowercase(),
                            tags = membershipItems,
                            type = MembershipItem()
                        )
                    )
                }

                // activeSubscriptionDays is passed through raw alongside the sections; with no
                // data the tags stay null, but the sections are still produced.
                Success(
                    ProfileAchievementsResult(
                        activeSubscriptionDays = model.data?.activeSubscriptionDays,
                        streaks = streaks,
                        achievements = achievements,
                        videoWatched = videoWatched
                    )
                )
            }
        }
    }
}
