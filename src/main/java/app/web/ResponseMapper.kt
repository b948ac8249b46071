/*
 * Turns an API result of events into an API result of videos. An Error passes through as the same
 * object. A Success has each event copied field by field into a Video, and the list is wrapped in
 * LiveVideosResults. The mapper has no fields, so one instance can map any number of results in
 * any order.
 */
package app.web

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.LiveVideosResults
import com.zenvevio.data.Video
import com.zenvevio.endeavor.data.response.EventsDto

/** Turns a list of live or upcoming events into the videos the home page lists. */
class ResponseMapper {
    /**
     * A null events list maps to an empty video list, not a failure. Every mapped video is marked
     * isLiveOrUpcoming. accessLevel becomes a Boolean through a case-insensitive match, so
     * "GRANTED" or "Granted" give true and any other text gives false.
     */
    fun map(result: ApiResult<EventsDto>): ApiResult<LiveVideosResults> = when (result) {
        is Error -> result
        is Success -> Success(
            LiveVideosResults(
                result.data.events.orEmpty().map { event ->
                    Video(
                        id = event.id,
                        cid = event.cid,
                        type = event.type,
                        title = event.title,
                        category = event.category,
                        creator = event.creator,
                        duration = event.duration,
                        intensity = event.intensity,
                        intensityText = event.intensityText,
                        description = event.description,
                        legalDescription = event.legalDescription,
                        thumbnail = event.thumbnail,
                        isFavourite = event.isFavourite,
                        isAddedToPlaylist = event.isAddedToPlaylist,
                        thumbnailUrl = event.thumbnailUrl,
                        coverUrl = event.coverUrl,
                        posterUrl = event.posterUrl,
                        categories = event.categories,
                        tags = event.tags,
                        playbackUrl = event.playbackUrl,
                        watchProgress = event.watchProgress,
                        // An event is open to the member only when the server grants it.
                        accessLevel = event.accessLevel.equals("granted", ignoreCase = true),
                        endDate = event.endDate,
                        startDate = event.startDate,
                        live = event.live,
                        isLiveOrUpcoming = true
                    )
                }
            )
        )
    }
}
