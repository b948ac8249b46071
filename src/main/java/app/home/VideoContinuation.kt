/*
 * Converts video.id with toInt and returns config's playback-URL lookup for that id.
 */
package app.home

import com.zenvevio.data.Video
import com.zenvevio.home.HomeViewModel

suspend fun HomeViewModel.loadVideo(video: Video) = config.getVideoWithPlaybackUrl(video.id.toInt())
