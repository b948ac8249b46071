/*
 * Fixed in-memory sample data built from the app's data classes: five videos, three licence
 * options, an empty category list and a playlist result. The playlist result is derived from the
 * video list, so changing the videos also changes what the playlist holds. Every value is assigned
 * once, when the object is first accessed, and is never reassigned.
 */
package com.zenvevio.endeavor.data

import com.zenvevio.data.Amount
import com.zenvevio.data.Creator
import com.zenvevio.data.Intensity
import com.zenvevio.data.Licence
import com.zenvevio.data.LicenceObj
import com.zenvevio.data.MetaFields
import com.zenvevio.data.Pagination
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.Video
import com.zenvevio.data.VideoCategory
import com.zenvevio.data.VideoType

object DummyRecords {

    /**
     * Five VOD videos, each with a distinct id. The last three share category id 3, and the
     * intensities include BEGINNER, INTERMEDIATE and CHALLENGING.
     */
    val videos = listOf(
        Video(
            id = 379822,
            type = VideoType.VOD,
            title = "Full body burn workout",
            categories = VideoCategory(id = 1, name = "Sample Category1"),
            creator = Creator(id = 1, name = "Dana"),
            length = "20 min",
            intensity = Intensity.BEGINNER,
        ),
        Video(
            id = 378220,
            type = VideoType.VOD,
            title = "Hourglass full body pilates",
            categories = VideoCategory(id = 2, name = "Sample Category2"),
            creator = Creator(id = 2, "Robin"),
            length = "15 min",
            intensity = Intensity.CHALLENGING
        ),
        Video(
            id = 378211,
            type = VideoType.VOD,
            title = "Toned arms and shoulders workout",
            categories = VideoCategory(id = 3, name = "Sample Category3"),
            creator = Creator(id = 3, name = ""),
            length = "10 min",
            intensity = Intensity.INTERMEDIATE

        ),
        Video(
            id = 378209,
            type = VideoType.VOD,
            title = "Abs and legs yoga",
            categories = VideoCategory(id = 3, name = "Sample Category3"),
            creator = Creator(id = 4, name = "Kerry"),
            length = "15 min",
            intensity = Intensity.BEGINNER
        ),
        Video(
            id = 378210,
            type = VideoType.VOD,
            title = "Deep stretch for posture",
            categories = VideoCategory(id = 3, name = "Sample Category3"),
            creator = Creator(id = 5, name = ""),
            length = "15 sec",
            intensity = Intensity.CHALLENGING
        )
    )


    /**
     * Three licence options that differ only by title. Each has the same meta text, a one-element
     * price list with the same amount, false as its first argument and null for its last four
     * positional arguments.
     */
    val licenceList = listOf(
        LicenceObj(
            false,
            licence = Licence(
                title = "Monthly",
                descriptionInclusionObj = MetaFields(meta = "20% Savings"),
                price = listOf(
                    Amount(amount = 9999)
                )
            ),
            null,
            null,
            null,
            null
        ),
        LicenceObj(
            false,
            licence = Licence(
                title = "Annual",
                descriptionInclusionObj = MetaFields(meta = "20% Savings"),
                price = listOf(
                    Amount(amount = 9999)
                )
            ),
            null,
            null,
            null,
            null
        ),
        LicenceObj(
            false,
            licence = Licence(
                title = "Third Option",
                descriptionInclusionObj = MetaFields(meta = "20% Savings"),
                price = listOf(
                    Amount(amount = 9999)
                )
            ),
            null,
            null,
            null,
            null
        ),
    )

    /**
     * The element type is written out because an empty listOf has no element to infer it from.
     * Readers always get an empty list.
     */
    val categories = listOf<VideoCategory>()


    /**
     * Must stay below videos, because object properties are initialized in source order and videos
     * would not yet be set if this came first. take(3) keeps the first three entries, ids 379822,
     * 378220 and 378211.
     */
    val playlistResult = PlaylistResult(
        content = videos.take(3),
        pagination = Pagination.initial,
        title = "Video title"
    )
}
