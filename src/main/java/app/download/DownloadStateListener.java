/*
 * Connects download-coordinator callbacks to a DownloadProviderImpl. It records whether
 * requirements are met, forwards each changed download to the owner, and runs a one-second
 * progress poll on the owner's handler using message code 0. Each change cancels the pending poll
 * and schedules a new one only while the coordinator still reports queued or running downloads.
 * Idle stops the poll, and removal resets that download's stored state.
 */
package app.download;

import android.util.Log;

import app.model.DownloadStatus;

import download.DownloadCoordinator;
import download.DownloadEntry;
import download.DownloadListener;

public final class DownloadStateListener implements DownloadListener {
    public final DownloadProviderImpl owner;

    public DownloadStateListener(DownloadProviderImpl downloadProviderImpl) {
        this.owner = downloadProviderImpl;
    }

    @Override
    public final void onRequirementsChanged(int state) {
        // Only a state of exactly 0 enables the owner; any nonzero state disables it.
        boolean enabled = state == 0;
        this.owner.enabled = enabled;
    }

    @Override
    public final void onIdle() {
        DownloadProviderImpl downloadProviderImpl = this.owner;
        downloadProviderImpl.handler.removeMessages(0);
    }

    @Override
    public final void onWaitingChanged(DownloadCoordinator downloadManager, boolean isRemove) {
    }

    @Override
    public final void onInitialized(DownloadCoordinator downloadManager) {
    }

    @Override
    public final void onDownloadChanged(DownloadEntry download) {
        DownloadProviderImpl downloadProviderImpl = this.owner;
        downloadProviderImpl.onDownloadChanged(download);
        // Removing first means a burst of changes leaves a single delayed poll on this path, not
        // one per change.
        downloadProviderImpl.handler.removeMessages(0);
        // Keep polling progress while anything is still queued or running.
        if (downloadProviderImpl.downloadManager.queuedCount != 0 || downloadProviderImpl.downloadManager.runningCount != 0) {
            downloadProviderImpl.handler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            Log.d("a", "There are no active downloads");
        }
    }

    @Override
    public final void onDownloadRemoved(DownloadEntry download) {
        DownloadProviderImpl downloadProviderImpl = this.owner;
        // A removed download is stored as not downloaded, with progress 0.0 and a null last
        // argument.
        downloadProviderImpl.updateProgress2(download.request.id, DownloadStatus.NOT_DOWNLOADED, Double.valueOf(0.0d), null);
    }
}
