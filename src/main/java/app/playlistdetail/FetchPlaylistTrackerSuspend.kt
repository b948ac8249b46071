/*
 * Loads playlist detail for the view model's playlistId through videoUseCases.loadPlaylistDetail.
 */
package app.playlistdetail

import com.zenvevio.playlistdetail.PlaylistDetailViewModel

suspend fun PlaylistDetailViewModel.fetchPlaylistTrackerSuspend() = videoUseCases.loadPlaylistDetail(playlistId)
