/*
 * Fetches playlist data by passing the view model's playlistId to multiHandler.zzh.
 */
package app.playlistdetail

import com.zenvevio.playlistdetail.PlaylistDetailViewModel

suspend fun PlaylistDetailViewModel.fetchPlaylistDataSuspend() = multiHandler.zzh(playlistId)
