/*
 * Connects user input and player events to one TV playback control view: a single instance handles
 * clicks, popup dismissal, focus changes and player callbacks, all acting on the control passed
 * in. Clicking the info button shows the info popup and hides the controls root. The matching
 * dismissal restores focus, the controls timeout and the controls root. Focus entering or leaving
 * the time bar switches the scrub position display and schedules hiding. Of the player callbacks,
 * only track changes do anything.
 */
package app.callbacks;

import app.player.CommandSet;
import app.player.DeviceDetails;
import app.player.MediaDetails;
import app.player.MediaEntry;
import app.player.PlaybackSettings;
import app.player.Player;
import app.player.PlayerBase;
import app.player.PlayerEventListener;
import app.player.PlayerEvents;
import app.player.PlayerImpl;
import app.player.PositionInfo;
import app.player.Timeline;
import app.player.TrackGroups;

import app.meta.MetadataEntries;

import app.metadata.HomeCallbacks;

import media.video.VideoDimensions;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alletec.doris.ui.ExoDorisPlayerTvControlView;
import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.List;

public final class PlayerTvControlListener implements PlayerEventListener, View.OnClickListener, PopupWindow.OnDismissListener, View.OnFocusChangeListener {

    public final ExoDorisPlayerTvControlView control;

    public PlayerTvControlListener(ExoDorisPlayerTvControlView control) {
        this.control = control;
    }

    @Override
    public final void onClick(View view) {
        ExoDorisPlayerTvControlView c = this.control;
        // With no player attached, every click is ignored.
        if (c.getPlayer() == null) {
            return;
        }
        if (view == c.audioTracksButton) {
            ExoDorisPlayerTvControlView.showTrackPopup(c);
            ExoDorisPlayerTvControlView.showTrackPopup(c);
        } else if (view == c.infoButton) {
            if (c.infoPopupLayout != null) {
                // The popup is dismissed before being shown so that a repeated click shows it
                // again at the computed place. It is centred horizontally: with a control 1920
                // wide and popupWidth 600, x = 960 - 300 = 660, and y is fixed at 60.
                app.popup.InfoPopupWindow popup = c.infoPopup;
                popup.dismiss();
                int popupWidth = popup.popupWidth;
                popup.setWidth(popupWidth);
                popup.showAtLocation(c, 0, (c.getWidth() / 2) - (popupWidth / 2), 60);
                // Setting keepControlsShown makes onDismiss restore focus later. The controls root
                // stays hidden while the popup is up, and onDismiss makes it visible again.
                c.keepControlsShown = true;
                c.resetControlsTimeout();

                View cr = c.controlsRoot;
                if (cr != null) {
                    cr.setVisibility(View.GONE);
                }
            }
        } else if (view == c.favoriteButton || view == c.epgButton) {

        } else if (view == c.bottomPanel) {
            if (c.getPlayer() != null) {
                PlayerBase player = (PlayerBase) c.getPlayer();

                // Seeks within the current media item, passing TIME_UNSET as the position and
                // false as the third argument.
                int mediaItemId = ((PlayerImpl) player).getCurrentMediaItemIndex();
                long mediaItemDuration = com.google.android.exoplayer2.C.TIME_UNSET;
                boolean isPlaying = false;
                player.seekTo(mediaItemId, mediaItemDuration, isPlaying);
            }

            // Focus goes to the primary action button when it is shown and enabled, otherwise to
            // the secondary one; if neither qualifies, focus stays where it is.
            final View primaryActionButton = c.primaryActionButton;
            if (ExoDorisPlayerTvControlView.isShownAndEnabled(primaryActionButton)) {
                primaryActionButton.requestFocus();
            } else {
                final View secondaryActionButton = c.secondaryActionButton;
                if (ExoDorisPlayerTvControlView.isShownAndEnabled(secondaryActionButton)) {
                    secondaryActionButton.requestFocus();
                }
            }
        } else if (view == c.subtitleButton) {
            // In this listener the subtitle button fast-forwards and the episodes button rewinds.
            ExoDorisPlayerTvControlView.fastForward(c);
        } else if (view == c.episodesButton) {
            ExoDorisPlayerTvControlView.rewind(c);
        }
    }

    @Override
    public final void onDismiss() {
        ExoDorisPlayerTvControlView c = this.control;
        // Focus is moved only when the info popup or the track popup set one of these flags. The
        // fallback order is primary button, secondary button, then the focus container, unless the
        // container already holds focus.
        if (c.keepControlsShown || c.isTrackPopupShowing) {
            final View primaryActionButton = c.primaryActionButton;
            if (ExoDorisPlayerTvControlView.isShownAndEnabled(primaryActionButton)) {
                primaryActionButton.requestFocus();
            } else {
                final View secondaryActionButton = c.secondaryActionButton;
                if (ExoDorisPlayerTvControlView.isShownAndEnabled(secondaryActionButton)) {
                    secondaryActionButton.requestFocus();
                } else {

                    final ViewGroup focusContainer = c.focusContainer;
                    if (focusContainer != null && !focusContainer.hasFocus()) {
                        focusContainer.requestFocus();

                    }
                }
            }
        }

        // The flags are cleared only after the focus logic above has read them. Restarting the
        // timeout and showing the controls root undoes what the info click did.
        c.keepControlsShown = false;
        c.isTrackPopupShowing = false;
        c.resetControlsTimeout();

        View cr = c.controlsRoot;
        if (cr != null) {
            cr.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ExoDorisPlayerTvControlView c = this.control;
        // Both the time bar and the position view must exist before any focus handling happens.
        if (c.timeBar == null || !(c.positionView != null)) {
            return;
        }
        if (v == c.timeBar) {
            if (hasFocus) {
                // On gaining focus, a running time bar animation is cancelled and zzbf and zzbe
                // are set to false and 1.0f before region zza is redrawn, so the bar is in its
                // focused state at once. The scrub display is then seeded with the player's
                // current position.
                ValueAnimator animation = c.timeBar.zzbd;
                if (animation.isStarted()) {
                    animation.cancel();
                }

                c.timeBar.zzbf = false;
                c.timeBar.zzbe = 1.0f;
                c.timeBar.invalidate(c.timeBar.zza);

                long position = ExoDorisPlayerTvControlView.readPosition(c);
                c.updateScrubPosition(c.timeBar, position);

            } else {
                // On losing focus, the time bar gets zzb(false) and the control schedules hiding
                // with true.
                boolean isCanceled = false;
                c.timeBar.zzb(isCanceled);
                c.scheduleHide(true);
            }
        }
    }

    /**
     * This callback and every player callback below are empty, except onTracksChanged.
     */
    @Override
    public final void onPlayerError(ExoPlaybackException value) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
    }

    @Override
    public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    @Override
    public final void onPlaybackSpeedChanged(float playbackSpeed) {
    }

    @Override
    public final void onPlayerErrorChanged(ExoPlaybackException value) {
    }

    @Override
    public final void onCallbacksChanged(HomeCallbacks value) {
    }

    @Override
    public final void onPlaybackStateChanged(int value) {
    }

    @Override
    public final void onMediaItemTransition(MediaEntry mediaItem, int reason) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceDetails value) {
    }

    @Override
    public final void onTracksChanged(TrackGroups tracks) {
        ExoDorisPlayerTvControlView c = this.control;
        // Rebuilds the control's track lists whenever the available tracks change.
        c.updateTrackLists();
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackSettings value) {
    }

    @Override
    public final void onTimelineChanged(Timeline value, int reason) {
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onVideoSizeChanged(VideoDimensions value) {
    }

    @Override
    public final void onErrorReported(app.errors.Error error) {
    }

    @Override
    public final void onProgress(app.progress.Progress value) {
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaDetails value) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
    }

    @Override
    public final void onMetadata(MetadataEntries value) {
    }

    @Override
    public final void onAvailableCommandsChanged(CommandSet value) {
    }

    @Override
    public final void onEvents(Player player, PlayerEvents value) {
    }

}
