/*
 * Flattens a DynamicPageData response into a HomeVideoCategoriesResult. It walks every page item
 * and every body block, collecting carousel entries as hero videos and, by listing type, category,
 * creator or program entries into separate lists. The header is the carousel title from the first
 * block of the first item. The live flag comes from the last item processed, and errors are
 * rebuilt with their message and throwable.
 */
package com.zenvevio.contentstack.mapper

import com.zenvevio.data.Button
import com.zenvevio.data.Creator
import com.zenvevio.data.HomeVideoCategoriesResult
import com.zenvevio.data.LinkType
import com.zenvevio.data.Programs
import com.zenvevio.data.Video
import com.zenvevio.data.VideoCategory
import com.zenvevio.data.VideoType
import api.model.DynamicPageData
import app.result.ApiResult
import app.result.Error
import app.result.Success

class HomeVideoCategoriesDtoHomeResult {
    suspend fun map(from: ApiResult<*>): ApiResult<HomeVideoCategoriesResult> {
        val success = when (from) {
            is Error -> return Error(from.message, null, from.throwable)
            is Success -> from
        }

        // These accumulators span all page items, so entries from every item end up together in
        // one flat list per kind.
        val listVideoCategories = arrayListOf<VideoCategory>()
        val listAnyVideoCreators = arrayListOf<Creator>()
        val listPrograms = arrayListOf<Programs>()
        val listAnyVideo = arrayListOf<Video>()
        var enableLiveCheck = false

        val successData = success.data as DynamicPageData
        // Only the first item's first body block is read here; if that block is not a carousel,
        // header is null even when a later block has one.
        val title = successData.allDynamicPage?.items?.firstOrNull()
            ?.content?.body?.firstOrNull()
            ?.onBodyBodyCarouselVideoLinks?.carouselVideoLinks?.title
        successData.allDynamicPage?.items?.forEach {
            // Overwritten on every item, so the final value is the last item's; a null item or
            // missing flag resets it to false.
            enableLiveCheck = it?.enableLiveCheck ?: false


            it?.content?.body?.forEach {
                // A block without a carousel adds an empty list. Every block is also checked for
                // listings below, so one block can feed both the hero list and a listing list.
                listAnyVideo += it?.onBodyBodyCarouselVideoLinks?.carouselVideoLinks?.carousel?.map {

                    // Entries whose videos typename matches become VOD videos; every other entry,
                    // including a null one, is built as a slide.
                    if (it?.videos?.typename == "BodyBodyCarouselVideoLinksBlockCarouselVideos") {
                        val videos = it.videos.videos
                        // A missing or non-numeric videoId gives id 0, and every carousel video
                        // gets a placeholder creator with id 0.
                        Video(
                            id = videos?.videoId?.toLongOrNull() ?: 0,
                            type = VideoType.VOD,
                            title = videos?.title.orEmpty(),
                            category = VideoCategory(
                                videoCategoryTitle = videos?.subHead.orEmpty()
                            ),
                            creator = Creator(id = 0, name = "Unknown Creator"),
                            live = videos?.isLive ?: false,
                            thumbnailUrl = videos?.backgroundImageConnection?.edges?.firstOrNull()?.node?.url.orEmpty()
                        )
                    } else {
                        // Slides always get id 0; linkType is DEEPLINK only when deeplink is
                        // exactly true, so false or null gives EXT_LINK.
                        val slide = it?.slide?.slide
                        Video(
                            id = 0,
                            type = VideoType.SLIDE,
                            title = slide?.title.orEmpty(),
                            category = VideoCategory(
                                videoCategoryTitle = slide?.subHead.orEmpty()
                            ),
                            creator = Creator(id = 0, name = "Unknown Creator"),
                            thumbnailUrl = slide?.backgroundImageConnection?.edges?.firstOrNull()?.node?.url.orEmpty(),
                            button = Button(
                                title = slide?.button?.title,
                                href = slide?.button?.href,
                            ),
                            linkType = if (slide?.deeplink == true) LinkType.DEEPLINK else LinkType.EXT_LINK
                        )
                    }
                } ?: emptyList()
                // Listing types are matched by exact string, so any other type, or a block without
                // listings, adds nothing.
                when (it?.onBodyBodyListings?.listings?.type) {
                    "Video Categories" -> {
                        it.onBodyBodyListings?.listings?.listingsConnection?.edges?.forEach {
                            val edgeNode = it?.node
                            val node = edgeNode?.onVideoCategories
                            node?.let {
                                // The id is the edge node's hashCode rather than a field read from
                                // the data, so it depends on how that node computes hashCode.
                                val videoCategory = VideoCategory(
                                    edgeNode.hashCode().toLong(),
                                    videoCategoryTitle = it.title,
                                    videoPlaylistId = node.playlistId,
                                    videoThumbnailTitle = it.thumbnailConnection?.edges?.firstOrNull()?.node?.title,
                                    videoThumbnailUrl = it.thumbnailConnection?.edges?.firstOrNull()?.node?.url,
                                    isSectionView = node.sectionView,
                                    videoSectionName = node.sectionName,
                                    filterTag = node.filterTag
                                )
                                listVideoCategories.add(videoCategory)
                            }
                        }
                    }

                    "Creator" -> {
                        it.onBodyBodyListings?.listings?.listingsConnection?.edges?.forEach {
                            it?.node?.onCreator?.let {
                                // playlistId goes through toLong, so non-numeric text throws
                                // NumberFormatException instead of falling back; only null gives
                                // 0.
                                listAnyVideoCreators.add(
                                    Creator(
                                        id = it.playlistId?.toLong() ?: 0,
                                        name = it.title ?: "",
                                        url = it.url ?: "",
                                        image = it.thumbnailConnection?.edges?.firstOrNull()?.node?.url,
                                        isSectionView = it.sectionView ?: false,
                                        sectionName = it.sectionName,
                                        filterTag = it.filterTag
                                    )
                                )
                            }

                        }
                    }

                    "Program" -> {
                        it.onBodyBodyListings?.listings?.listingsConnection?.edges?.forEach {
                            val edgeNode = it?.node
                            // Program listings read the same onVideoCategories fragment as video
                            // categories and copy the same fields into Programs; nodes of other
                            // kinds are skipped.
                            val node = edgeNode?.onVideoCategories
                            node?.let {
                                listPrograms.add(
                                    Programs(
                                        edgeNode.hashCode().toLong(),
                                        videoCategoryTitle = it.title,
                                        videoPlaylistId = node.playlistId,
                                        videoThumbnailTitle = it.thumbnailConnection?.edges?.firstOrNull()?.node?.title,
                                        videoThumbnailUrl = it.thumbnailConnection?.edges?.firstOrNull()?.node?.url,
                                        isSectionView = node.sectionView,
                                        videoSectionName = node.sectionName,
                                        filterTag = node.filterTag
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }


        // The lists are passed on as built, in encounter order, with no deduplication.
        val appResult = HomeVideoCategoriesResult(
            categoryList = listVideoCategories,
            header = title,
            heroCarousalVideoList = listAnyVideo,
            enableLiveVideo = enableLiveCheck,
            creatorList = listAnyVideoCreators,
            programList = listPrograms
        )

        // Past the error check, an absent page yields empty lists, a null header and
        // enableLiveVideo false.
        return Success(appResult)
    }
}
