/*
 * Four playlist notifications; only the error callback also receives a message, and removal
 * receives just the content id.
 */
package app.di;

import com.zenvevio.data.PlaylistResult;

public interface PlaylistCallback {

    void onPlaylistLoaded(PlaylistResult result);

    void onPlaylistUpdated(PlaylistResult result);

    void onPlaylistError(PlaylistResult result, String errorMessage);

    void onPlaylistRemoved(String removedContentId);
}
