/*
 * Builds a TV playback control overlay on top of zzac: the constructor binds layout views once,
 * and focus, click and dismiss events from those views go to a single PlayerTvControlListener. The
 * class keeps button visibility, D-pad focus order and time labels in step with the attached
 * player. refreshState is the central resync; it runs when a player is set, when the view attaches
 * and from zzo, and it only changes buttons once attachedToWindow is true and zzm() holds.
 * Playback progress, fast-forward, rewind and time-bar scrub callbacks redraw the position label
 * through updateScrubPosition and share a 25-second far-from-end test that, for live streams,
 * switches panels, focus targets and bar colours in updateSeekControls. Track lists are rebuilt
 * from the player's mapped track data into two TrackAdapters shown in a TrackSelectionPopup, and
 * the channel logo is loaded through an inline image request that checks a memory cache first.
 */
package com.alletec.doris.ui;

import A.zzl;

import app.callbacks.AttributeIds;
import callbacks.ExoDorisPlayerControlViewListener;
import app.callbacks.PlayerTvControlListener;
import callbacks.PostedViewTask;
import callbacks.PreviewPositionUpdater;
import app.callbacks.RunnableDispatcher;
import callbacks.TrackSelectionCallback;

import models.Labels;
import models.VideoTile;

import popups.InfoPopup;
import popups.TrackSelectionPopup;

import tracks.TrackAdapter;
import tracks.TrackNameProvider;
import tracks.TrackOption;

import F3.zzah;
import F3.zzaq;
import F3.zzcd;
import F3.zzcq;
import F3.zzcs;
import F3.zzs;

import F9.zzad;
import F9.zzae;
import F9.zzag;
import F9.zzak;
import F9.zzm;
import F9.zzn;
import F9.zzo;
import F9.zzy;
import F9.zzz;

import G4.zzq;
import G4.zzw;

import H4.zzac;
import H4.zzao;
import H4.zzap;
import H4.zzr;
import H4.zzv;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.alletec.doris.ui.bif.BifPreviewImageView;
import com.alletec.doris.ui.playlist.PlaylistView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.gms.internal.measurement.zzdg;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import l6.zzab;

import app.mediasource.zzbf;

import app.download2.zzk;

public class ExoDorisPlayerTvControlView extends zzac implements zzr, zzv, zzao {
    public static final int NO_OFFSET = 0;
    /**
     * new Handler() binds to the Looper of the thread running the constructor; it is used only to
     * post and cancel hideControlsRunnable.
     */
    public final Handler handler = new Handler();
    /**
     * Posted by scheduleHide with a delay of 0 or 800 ms; the same instance is removed first, so
     * at most one post is pending.
     */
    public final RunnableDispatcher hideControlsRunnable = new RunnableDispatcher(0, this);

    /**
     * Defaults that the constructor's styled attributes and the setters overwrite; each setter
     * calls updateButtonVisibility, which only applies them once the view is attached.
     */
    public boolean showFavoriteButton = false, showMoreVideosButton = false, showWatchlistButton = false, showReplayButton = false, showAnnotationsButton = false;
    public boolean showInfoButton = true, showStatsButton = false, showEpgButton = false, showSubtitleButton = true, showAudioLanguageButton = true;
    public String title = null, description = null, episodeTitle;
    public String channelLogo;
    public boolean isLive;
    /**
     * Set by setThumbnailsPreviewUrl; while it is null the scrub callbacks never show the preview
     * image.
     */
    public zzk thumbnailsSource;
    /**
     * Null unless the player is a zzs whose zzag selector is a zzq; updateTrackLists leaves both
     * track adapters empty while it is null.
     */
    public zzq mappedTrackInfo;
    public boolean isFavorite;
    /**
     * isTrackPopupShowing forces a zero show timeout in resetControlsTimeout; attachedToWindow
     * gates updateButtonVisibility.
     */
    public boolean isTrackPopupShowing, attachedToWindow;
    public final ViewGroup focusContainer;
    /**
     * Played colour of the time bar; for a live stream with 25 s or less remaining,
     * updateSeekControls paints played, unplayed and buffered parts all with it.
     */
    public int primaryColor;
    public final DefaultTimeBar timeBar;
    public final LabeledImageView favoriteButton;
    public final LabeledImageView primaryActionButton;
    public final LabeledImageView secondaryActionButton;
    public final LabeledImageView subtitleButton;
    public final LabeledImageView audioTracksButton;
    public final LabeledImageView epgButton;
    public final LabeledImageView infoButton;
    public final LabeledImageView episodesButton;
    public final TrackAdapter audioAdapter, subtitleAdapter;
    public final ConstraintLayout trackPopupLayout;
    public final RelativeLayout infoPopupLayout;
    public final TrackSelectionPopup trackPopup;
    public final InfoPopup infoPopup;
    public final TrackNameProvider trackNameFormatter;
    public final ImageView channelLogoView;
    public final PlaylistView playlistView;
    public final Guideline playlistGuideline;
    public final TextView liveLabelView;
    public final ViewGroup controlsRoot;
    public final View transportControls;
    public final TextView positionView;
    public final TextView titleView;
    public final TextView episodeTitleView;
    public final ConstraintLayout bottomPanel;
    public final View bottomBarView;
    public final TextView elapsedTimeView;
    public final TextView remainingTimeView;
    public final zzcq selectionHelper;
    public final PlayerTvControlListener controlListener;
    /**
     * One builder and formatter pair, reused for every time string passed to K4.zzah.zzab.
     */
    public final StringBuilder formatBuilder;
    public final Formatter formatter;
    public final BifPreviewImageView previewImageView;
    /**
     * Within this class both are only assigned false in the constructor; controlsHidden selects
     * between the live layouts in updateLiveState and updateSeekControls, and keepControlsShown
     * forces a zero timeout.
     */
    public boolean controlsHidden,
        keepControlsShown;

    /**
     * True between the zzd and zza time-bar callbacks; while it is set, updateProgress stops
     * before touching the position label, so playback progress cannot overwrite the scrubbed
     * position.
     */
    public boolean isScrubbing;
    /**
     * Last result of the remaining-time test, refreshed by every progress and scrub callback.
     */
    public boolean isFarFromEnd;

    /**
     * Reads styled attributes, binds child views by ID, wires listeners and builds both popups. A
     * missing child view is tolerated: every binding below is null-checked.
     */
    public ExoDorisPlayerTvControlView(Context context, AttributeSet attribs) {
        super(context, attribs, attribs);
        if (attribs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attribs,
                AttributeIds.attrIds,
                0, 0);
            // Each getBoolean falls back to the field's current default when the attribute is
            // absent, while getString returns null, so title and description stay null without
            // those attributes. recycle sits in finally so the TypedArray is returned even if a
            // read throws.
            try {
                showFavoriteButton = typedArray.getBoolean(5, showFavoriteButton);
                showMoreVideosButton = typedArray.getBoolean(7, showMoreVideosButton);
                showWatchlistButton = typedArray.getBoolean(11, showWatchlistButton);
                showReplayButton = typedArray.getBoolean(8, showReplayButton);
                showAnnotationsButton = typedArray.getBoolean(2, showAnnotationsButton);
                showInfoButton = typedArray.getBoolean(6, showInfoButton);
                showStatsButton = typedArray.getBoolean(9, showStatsButton);
                showEpgButton = typedArray.getBoolean(4, showEpgButton);
                showSubtitleButton = typedArray.getBoolean(10, showSubtitleButton);
                showAudioLanguageButton = typedArray.getBoolean(3, showAudioLanguageButton);
                title = typedArray.getString(12);
                description = typedArray.getString(1);
            } finally {
                typedArray.recycle();
            }
        }

        setShowNextButton(false);
        setShowPreviousButton(false);
        channelLogo = null;
        isFavorite = false;
        isLive = false;
        controlsHidden = false;
        keepControlsShown = false;
        isTrackPopupShowing = false;
        isScrubbing = false;
        controlListener = new PlayerTvControlListener(this);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        selectionHelper = new zzcq();

        // Any lookup can return null when the layout lacks that ID, which is why every later use
        // checks for null.
        controlsRoot = findViewById(2131362084);
        channelLogoView = findViewById(2131362021);
        titleView = findViewById(2131362922);
        episodeTitleView = findViewById(2131362780);
        elapsedTimeView = findViewById(2131362200);
        remainingTimeView = findViewById(2131362223);
        positionView = findViewById(2131362763);
        findViewById(2131362408);
        transportControls = findViewById(2131362589);
        liveLabelView = findViewById(2131362591);
        findViewById(2131362592);
        bottomBarView = findViewById(2131362590);
        focusContainer = findViewById(2131362931);
        playlistView = findViewById(2131362661);
        playlistGuideline = findViewById(2131362787);
        previewImageView = findViewById(2131361947);
        bottomPanel = findViewById(2131362406);
        timeBar = findViewById(2131362221);
        favoriteButton = findViewById(2131362246);
        primaryActionButton = findViewById(2131362216);
        secondaryActionButton = findViewById(2131362215);
        subtitleButton = findViewById(2131362204);
        episodesButton = findViewById(2131362225);
        infoButton = findViewById(2131362342);
        audioTracksButton = findViewById(2131362934);
        epgButton = findViewById(2131362176);

        if (bottomPanel != null) {
            bottomPanel.setOnFocusChangeListener(controlListener);
            bottomPanel.setOnClickListener(controlListener);
        }

        if (timeBar != null) {
            // View.post queues the PostedViewTask until the bar is attached and its message queue
            // reaches it.
            timeBar.post(new PostedViewTask(0, this));
            // DefaultTimeBar divides the duration by this count to get the D-pad step when no
            // fixed time increment is set, so each press moves 1/60 of the content: 60 s on a
            // one-hour stream.
            timeBar.setKeyCountIncrement(60);
            timeBar.setOnFocusChangeListener(controlListener);
            // Registers this view in the bar's zzaw collection in addition to the focus listener
            // above.
            timeBar.zzaw.add(this);
        }

        if (favoriteButton != null)
            favoriteButton.setOnClickListener(controlListener);

        if (primaryActionButton != null)
            primaryActionButton.setOnFocusChangeListener(controlListener);

        if (secondaryActionButton != null)
            secondaryActionButton.setOnFocusChangeListener(controlListener);

        if (subtitleButton != null) {
            subtitleButton.setOnFocusChangeListener(controlListener);
            subtitleButton.setOnClickListener(controlListener);
        }

        if (episodesButton != null) {
            episodesButton.setOnFocusChangeListener(controlListener);
            episodesButton.setOnClickListener(controlListener);
        }

        if (infoButton != null) {
            infoButton.setOnClickListener(controlListener);
            infoButton.setOnFocusChangeListener(controlListener);
        }

        if (audioTracksButton != null) {
            audioTracksButton.setOnClickListener(controlListener);
            audioTracksButton.setOnFocusChangeListener(controlListener);
        }

        if (epgButton != null) {
            epgButton.setOnClickListener(controlListener);
            epgButton.setOnFocusChangeListener(controlListener);
        }

        // Adapter 1 receives subtitle options and adapter 0 audio options; updateTrackLists
        // replaces their contents on every refresh.
        subtitleAdapter = new TrackAdapter(1);
        audioAdapter = new TrackAdapter(0);
        // The popup layouts are inflated with a null root; both popups report dismissal to
        // controlListener.
        trackPopupLayout = (ConstraintLayout) LayoutInflater.from(context)
            .inflate(2131558655, null);
        trackPopup = new TrackSelectionPopup(trackPopupLayout, subtitleAdapter, audioAdapter);
        trackPopup.setOnDismissListener(controlListener);
        infoPopupLayout = (RelativeLayout) LayoutInflater.from(context)
            .inflate(2131558532, null);
        infoPopup = new InfoPopup(infoPopupLayout);
        infoPopup.setOnDismissListener(controlListener);
        trackNameFormatter = new TrackNameProvider(getResources());
        // Registers this view for the superclass's progress and DVR-window callbacks and turns
        // animation off.
        setProgressUpdateListener(this);
        setDvrWindowListener(this);
        setAnimationEnabled(false);

        // Both action buttons start INVISIBLE, which fails isShownAndEnabled, so the focus chains
        // in updateButtonVisibility skip them until other code shows them.
        if (primaryActionButton != null)
            primaryActionButton.setVisibility(View.INVISIBLE);

        if (secondaryActionButton != null) {
            secondaryActionButton.setVisibility(View.INVISIBLE);
            secondaryActionButton.post(new PostedViewTask(1, secondaryActionButton));
        }
    }

    public DefaultTimeBar getTimeBar() {
        return timeBar;
    }

    /**
     * Returns -1 when there is no player; every call in this class is reached only after a
     * non-null getPlayer() check.
     */
    private long getDuration() {
        if (getPlayer() == null)
            return -1;

        return ((zzah) getPlayer()).zzdv();
    }

    /**
     * Passes the raw value from zzdq() through L3.zzd.zza and takes the zza field of the result as
     * the position; -1 without a player.
     */
    private long getPosition() {
        if (getPlayer() == null)
            return -1;

        return L3.zzd.zza(((zzah) getPlayer()).zzdq()).zza;
    }

    /**
     * Takes the view explicitly. Nothing happens when zzdz() returns 4 or zzcj(12) is false;
     * otherwise zzct() moves playback. With a time bar, the position label is then redrawn from
     * the new position and the hide runnable is rescheduled with the 800 ms delay.
     */
    public static void fastForward(ExoDorisPlayerTvControlView view) {
        zzcd ep = view.getPlayer();
        if (ep == null)
            return;

        if (((zzah) ep).zzdz() != 4 && ((F3.zze) ep).zzcj(12)) {
            ((F3.zze) ep).zzct();
            if (view.timeBar != null) {
                view.updateScrubPosition(view.timeBar, view.getPosition());
                view.scheduleHide(false);
            }
        }
    }

    /**
     * Counterpart of fastForward, guarded only by zzcj(11); zzcs() moves playback. As there, the
     * label update and the hide scheduling need a time bar.
     */
    public static void rewind(ExoDorisPlayerTvControlView view) {
        zzcd ep = view.getPlayer();
        if (ep == null)
            return;

        if (((F3.zze) ep).zzcj(11)) {
            ((F3.zze) ep).zzcs();
            if (view.timeBar != null) {
                view.updateScrubPosition(view.timeBar, view.getPosition());
                view.scheduleHide(false);
            }
        }
    }

    /**
     * Static accessor for the private getPosition; returns -1 without a player.
     */
    public static long readPosition(ExoDorisPlayerTvControlView view) {
        return view.getPosition();
    }

    public void setEpisodeTitle(String value) {
        this.episodeTitle = value;
        if (episodeTitleView != null) {
            episodeTitleView.setText(episodeTitle);
        }
    }

    public void setExoDorisPlayerControlViewListener(ExoDorisPlayerControlViewListener value) {
    }

    public void setShowAnnotationsButton(boolean value) {
        this.showAnnotationsButton = value;
        this.updateButtonVisibility();
    }

    public void setShowFavoriteButton(boolean value) {
        this.showFavoriteButton = value;
        this.updateButtonVisibility();
    }

    public void setShowMoreVideosButton(boolean value) {
        this.showMoreVideosButton = value;
        this.updateButtonVisibility();
    }

    public void setShowWatchlistButton(boolean value) {
        this.showWatchlistButton = value;
        this.updateButtonVisibility();
    }

    public void setShowReplayButton(boolean value) {
        this.showReplayButton = value;
        this.updateButtonVisibility();
    }

    @Override
    public void setShowSubtitleButton(boolean value) {
        this.showSubtitleButton = value;
        this.updateButtonVisibility();
    }

    public void setShowAudioLanguageButton(boolean value) {
        this.showAudioLanguageButton = value;
        this.updateButtonVisibility();
    }

    public void setShowInfoButton(boolean value) {
        this.showInfoButton = value;
        this.updateButtonVisibility();
    }

    public void setShowStatsButton(boolean value) {
        this.showStatsButton = value;
        this.updateButtonVisibility();
    }

    public void setShowEpgButton(boolean value) {
        this.showEpgButton = value;
        this.updateButtonVisibility();
    }

    public void setIsFavorite(boolean value) {
        this.isFavorite = value;
        this.updateFavoriteIcon();
    }

    public void setIsLive(boolean value) {
        this.isLive = value;
        this.updateLiveState();
    }

    /**
     * Writes the on-screen title and the info popup's copy; refreshState later rewrites both from
     * the field.
     */
    public void setTitle(String value) {
        this.title = value;
        if (titleView != null)
            this.titleView.setText(title);

        TextView popupTitleView = infoPopup.titleView;
        if (popupTitleView != null)
            popupTitleView.setText(title);
    }

    /**
     * Only the info popup shows the description. The info button's visibility also depends on the
     * description being non-null, but that only changes on the next updateButtonVisibility call.
     */
    public void setDescription(String value) {
        this.description = value;
        TextView popupDescriptionView = infoPopup.descriptionView;
        if (popupDescriptionView != null)
            popupDescriptionView.setText(this.description);
    }

    /**
     * Any call, even with a null URL, leaves thumbnailsSource non-null, and a non-null source is
     * all the scrub callbacks test before showing previews.
     */
    public void setThumbnailsPreviewUrl(String thumbnailsPreviewUrl) {
        this.thumbnailsSource = new zzk(thumbnailsPreviewUrl);
    }

    /**
     * Null is ignored and keeps the previous logo. A blank string is stored and makes
     * loadChannelLogo throw IllegalArgumentException.
     */
    public void setChannelLogo(String value) {
        if (value == null)
            return;

        this.channelLogo = value;
        loadChannelLogo();
    }

    @Override
    public void setLimitedSeekRange(L3.zze range) {
        super.setLimitedSeekRange(range);
    }

    /**
     * Does nothing for a null or empty list or when the playlist view or guideline is missing.
     * Otherwise D-pad down from the action, subtitle and episodes buttons leads to the playlist's
     * ID, the guideline params get zzb = 305 and are reapplied, and the selection listener
     * receives that same params object.
     */
    public void setMoreVideosTiles(List<VideoTile> videoTiles) {
        if (videoTiles == null || videoTiles.isEmpty() || playlistView == null || playlistGuideline == null)
            return;

        if (primaryActionButton != null) primaryActionButton.setNextFocusDownId(2131362661);
        if (secondaryActionButton != null) secondaryActionButton.setNextFocusDownId(2131362661);
        if (subtitleButton != null) subtitleButton.setNextFocusDownId(2131362661);
        if (episodesButton != null) episodesButton.setNextFocusDownId(2131362661);
        B.zzd params = (B.zzd) playlistGuideline.getLayoutParams();
        params.zzb = 305;
        playlistGuideline.setLayoutParams(params);

        playlistView.setOnSelectionListener(new zzdg(this, 1, params));

        playlistView.setVideoTiles(videoTiles);
        playlistView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the played colour and resets the unplayed and buffered colours to one fixed resource
     * colour; for live streams, updateSeekControls repaints the bar according to the remaining
     * time.
     */
    public void setPrimaryColor(int value) {
        this.primaryColor = value;

        if (timeBar != null) {
            timeBar.setPlayedColor(this.primaryColor);
            timeBar.setUnplayedColor(getResources().getColor(2131100356));
            timeBar.setBufferedColor(getResources().getColor(2131100356));
        }
    }

    /**
     * Returns early for the same player, so controlListener is never added twice. The listener
     * moves from the old player (zzej) to the new one (zzdd) around super.setPlayer, and
     * mappedTrackInfo is recomputed before refreshState rebuilds the track lists from it.
     */
    @Override
    public void setPlayer(zzcd ep) {
        if (getPlayer() == ep)
            return;

        if (getPlayer() != null)
            ((zzah) getPlayer()).zzej(controlListener);

        super.setPlayer(ep);
        if (getPlayer() != null)
            ((zzah) getPlayer()).zzdd(controlListener);

        mappedTrackInfo = null;
        // zzfe() is called before zzag is read; a player that is not a zzs, or a selector that is
        // not a zzq, leaves mappedTrackInfo null.
        if (ep != null && ep instanceof zzs) {
            zzah exoPlayer = (zzah) (zzs) ep;
            exoPlayer.zzfe();
            zzw trackSelector = exoPlayer.zzag;
            if (trackSelector instanceof zzq)
                mappedTrackInfo = (zzq) trackSelector;
        }

        refreshState();
    }

    /**
     * Passes the value on only to children that are VISIBLE and enabled; hidden or disabled
     * children keep their current focusability.
     */
    @Override
    public void setFocusable(boolean value) {
        super.setFocusable(value);
        setFocusableIfShown(timeBar, value);
        setFocusableIfShown(favoriteButton, value);
        setFocusableIfShown(primaryActionButton, value);
        setFocusableIfShown(secondaryActionButton, value);
        setFocusableIfShown(subtitleButton, value);
        setFocusableIfShown(episodesButton, value);
        setFocusableIfShown(infoButton, value);
        setFocusableIfShown(audioTracksButton, value);
        setFocusableIfShown(epgButton, value);
    }

    @Override
    public void setFocusableInTouchMode(boolean value) {
        super.setFocusableInTouchMode(value);
        setFocusableInTouchModeIfShown(timeBar, value);
        setFocusableInTouchModeIfShown(favoriteButton, value);
        setFocusableInTouchModeIfShown(primaryActionButton, value);
        setFocusableInTouchModeIfShown(secondaryActionButton, value);
        setFocusableInTouchModeIfShown(subtitleButton, value);
        setFocusableInTouchModeIfShown(episodesButton, value);
        setFocusableInTouchModeIfShown(infoButton, value);
        setFocusableInTouchModeIfShown(audioTracksButton, value);
        setFocusableInTouchModeIfShown(epgButton, value);
    }

    /**
     * attachedToWindow has to be true before refreshState, or updateButtonVisibility would return
     * early and flags set before attachment would not be applied.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedToWindow = true;
        refreshState();
    }

    /**
     * With the flag cleared, later updateButtonVisibility calls are no-ops until the view attaches
     * again.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attachedToWindow = false;
    }

    /**
     * Resets the show timeout before delegating to super.zzo, then resyncs all state. For a live
     * stream with controlsHidden false, focus is pulled into focusContainer if it lacks it. Each
     * child's down target is then set to its own ID, so D-pad down keeps focus on that child.
     */
    @Override
    public final void zzo() {
        resetControlsTimeout();
        super.zzo();
        refreshState();

        if (isLive && !controlsHidden && focusContainer != null) {

            if (!focusContainer.hasFocus()) {
                focusContainer.requestFocus();

                for (int i = 0; i < focusContainer.getChildCount(); i++) {
                    View child = focusContainer.getChildAt(i);
                    child.setNextFocusDownId(child.getId());
                }
            }
        }
    }

    /**
     * Dismisses both popups after the superclass work.
     */
    @Override
    public final void zzk() {
        super.zzk();
        trackPopup.dismiss();
        infoPopup.dismiss();
    }

    public void setLabels(Labels labels) {

    }

    /**
     * INVISIBLE and GONE both count as not shown, and null gives false.
     */
    public static boolean isShownAndEnabled(View view) {
        if (view == null)
            return false;

        return view.getVisibility() == View.VISIBLE && view.isEnabled();
    }

    public static void setFocusableIfShown(View view, boolean focusable) {
        if (view == null) {
            return;
        }

        if (isShownAndEnabled(view)) {
            view.setFocusable(focusable);
        }
    }

    public static void setFocusableInTouchModeIfShown(View view, boolean focusable) {
        if (view == null)
            return;

        if (isShownAndEnabled(view))
            view.setFocusableInTouchMode(focusable);
    }

    /**
     * Scrub-move callback. It redraws the position label, shows the preview image when a thumbnail
     * source exists and posts a PreviewPositionUpdater to it. It then recomputes the far-from-end
     * state for the scrubbed position rather than the playback position. Example: duration 600000
     * and position 590000 leave 10000, so isFarFromEnd becomes false.
     */
    @Override
    public final void zzb(zzap timeBar, long position) {
        if (getPlayer() == null)
            return;

        DefaultTimeBar bar = (DefaultTimeBar) timeBar;
        updateScrubPosition(bar, position);
        if (previewImageView != null && thumbnailsSource != null) {
            long duration = getDuration();
            previewImageView.setVisibility(View.VISIBLE);

            previewImageView.post(new PreviewPositionUpdater(this, position, bar, duration));
        }

        long remaining = getDuration() - position;
        boolean isFarFromEnd = remaining > 25000;
        this.isFarFromEnd = isFarFromEnd;
        updateSeekControls(isFarFromEnd);
    }

    /**
     * Same work as zzb, but isScrubbing is set first, even without a player, so updateProgress
     * leaves the label alone while the scrub lasts.
     */
    @Override
    public final void zzd(zzap timeBar, long position) {
        isScrubbing = true;
        if (getPlayer() == null)
            return;

        DefaultTimeBar bar = (DefaultTimeBar) timeBar;
        updateScrubPosition(bar, position);
        if (previewImageView != null && thumbnailsSource != null) {
            long duration = getDuration();
            previewImageView.setVisibility(View.VISIBLE);
            previewImageView.post(new PreviewPositionUpdater(this, position, bar, duration));
        }

        long remaining = getDuration() - position;
        boolean isFarFromEnd = remaining > 25000;
        this.isFarFromEnd = isFarFromEnd;
        updateSeekControls(isFarFromEnd);
    }

    /**
     * Scrub end: clears isScrubbing, reschedules hiding with the 800 ms delay only if the bar
     * still has focus, removes the preview with GONE and reapplies the far-from-end state for the
     * final position. The canceled argument is not read.
     */
    @Override
    public final void zza(long position, boolean canceled) {
        isScrubbing = false;
        if (getPlayer() == null)
            return;

        if (this.timeBar != null && this.timeBar.isFocused())
            scheduleHide(false);

        if (previewImageView != null)
            previewImageView.setVisibility(View.GONE);

        long remaining = getDuration() - position;
        boolean isFarFromEnd = remaining > 25000;
        this.isFarFromEnd = isFarFromEnd;
        updateSeekControls(isFarFromEnd);
    }

    /**
     * Appends one TrackOption per distinct track name of the renderer's group to tracksOptions and
     * flags the one whose name matches the player's currently active track.
     */
    public final void addTrackOptions(G4.zzv groups, int renderer, ArrayList<TrackOption> tracksOptions) {
        zzbf group = groups.zzb(renderer);
        int trackGroupRendererId = groups.zza(renderer);
        zzcd player = getPlayer();
        K4.zzb.zzk(player);
        zzab trackGroups = ((zzah) player).zzdt().zza();
        String activeTrackName = null;

        // The active name comes from the first track group with zzc() true and zzb() equal to
        // groups.zza(renderer), using its first format; it stays null when no group matches, so no
        // option is flagged.
        for (int j1 = 0; j1 < trackGroups.size(); j1++) {
            zzcs trackSelection = (zzcs) trackGroups.get(j1);
            if (trackSelection.zzc() && trackSelection.zzb() == trackGroupRendererId) {
                activeTrackName = trackNameFormatter.getTrackName(trackSelection.zza(0));
                break;
            }
        }

        // Options are deduplicated by display name, and the first index with a name wins. Example:
        // formats named English, English, French yield two options with track indices 0 and 2.
        // Because the current track is matched by name, it is the surviving entry that gets
        // flagged.
        HashSet<String> trackNames = new HashSet<>();
        for (int trackIndex = 0; trackIndex < group.zza; ++trackIndex) {
            zzaq format = group.zza(trackIndex).zza();
            String trackName = trackNameFormatter.getTrackName(format);
            if (!trackNames.add(trackName))
                continue;

            boolean isCurrentTrack = activeTrackName != null && activeTrackName.equals(trackName);
            tracksOptions.add(
                new TrackOption(renderer, trackIndex, trackName, format.zzc, isCurrentTrack)
            );
        }
    }

    /**
     * The remaining-time label updates even while scrubbing. The position label follows playback
     * only when not scrubbing and only while the time bar has focus; the seek controls also update
     * only when not scrubbing.
     */
    public final void updateProgress(long position) {
        if (getPlayer() == null)
            return;

        // Example: duration 3600000 and position 1200000 give a remaining value of 2400000 for the
        // label.
        long duration = getDuration();
        if (remainingTimeView != null)
            remainingTimeView.setText("" + K4.zzah.zzab(formatBuilder, formatter, duration - position));

        if (isScrubbing)
            return;

        if (timeBar != null && timeBar.isFocused())
            updateScrubPosition(timeBar, position);

        // Far from the end means more than 25 seconds remain
        boolean isFarFromEnd = duration - position > 25000;
        this.isFarFromEnd = isFarFromEnd;
        updateSeekControls(isFarFromEnd);
    }

    /**
     * Returns early without a position view, so no preview update is posted either.
     */
    public final void updateScrubPosition(DefaultTimeBar timeBar, long position) {
        if (positionView == null)
            return;

        long duration = getDuration();
        // Live streams show the distance from the end, duration minus position, joined with "-"
        // through zzl.zzy; other content shows the position itself. Example: duration 3600000 and
        // position 3540000 on a live stream format 60000.
        positionView.setText(isLive ? zzl.zzy("-", K4.zzah.zzab(formatBuilder, formatter, duration - position)) : "" + K4.zzah.zzab(formatBuilder, formatter, position));
        positionView.post(new PreviewPositionUpdater(this, timeBar, duration, position));
    }

    /**
     * Subtitles need at least one option, but audio needs more than one, since a single audio
     * track offers no choice. Example: one audio option and no subtitles give false, which hides
     * the audio button.
     */
    public final boolean hasTrackOptions() {
        return (showSubtitleButton && subtitleAdapter.optionCount() > 0) || ((showAudioLanguageButton) && audioAdapter.optionCount() > 1);
    }

    /**
     * 5000 ms normally, and 0 whenever keepControlsShown is set or the track popup is open;
     * showTrackPopup sets its flag before calling this.
     */
    public final void resetControlsTimeout() {
        if (!keepControlsShown && !isTrackPopupShowing)
            setShowTimeoutMs(5000);
        else
            setShowTimeoutMs(0);
    }

    /**
     * Cancels any pending post before posting again, so repeated calls push the hide further out
     * rather than stacking. true posts with no delay, false waits 800 ms.
     */
    public final void scheduleHide(boolean immediate) {
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, immediate ? 0 : 800);
    }

    /**
     * Both adapters are cleared first, so a previous player's tracks do not remain when there is
     * no player, no mapped info or no groups. Afterwards the audio button is shown or hidden from
     * hasTrackOptions, even before the view is attached.
     */
    public final void updateTrackLists() {
        subtitleAdapter.tracks = Collections.emptyList();
        subtitleAdapter.selection = null;
        audioAdapter.tracks = Collections.emptyList();
        audioAdapter.selection = null;
        if (getPlayer() != null && mappedTrackInfo != null) {
            G4.zzv groups = mappedTrackInfo.zzc;

            if (groups != null) {
                ArrayList<TrackOption> subtitleTracks = new ArrayList<>();
                ArrayList<TrackOption> audioTracks = new ArrayList<>();
                ArrayList<Integer> subtitleRenderers = new ArrayList<>();
                ArrayList<Integer> audioRenderers = new ArrayList<>();
                // Renderer indices are collected next to the options so each adapter knows which
                // renderers its list came from; other renderer types are skipped.
                for (int i = 0; i < groups.zza; i++) {
                    int type = groups.zzb[i];
                    // 3 is a text renderer, 1 an audio renderer
                    if (type == 3) {
                        addTrackOptions(groups, i, subtitleTracks);
                        subtitleRenderers.add(i);
                    } else if (type == 1) {
                        addTrackOptions(groups, i, audioTracks);
                        audioRenderers.add(i);
                    }
                }

                subtitleAdapter.setTrackOptions(getContext(), mappedTrackInfo, subtitleRenderers, subtitleTracks, groups, trackPopup,
                    new TrackSelectionCallback(0, this)
                );
                audioAdapter.setTrackOptions(getContext(), mappedTrackInfo, audioRenderers, audioTracks, groups, trackPopup,
                    new TrackSelectionCallback(0, this)
                );
            }
        }

        setButtonVisible(audioTracksButton, hasTrackOptions());
    }

    /**
     * Builds and runs an image request for channelLogo into channelLogoView. It throws when not on
     * the main thread, and it reuses the shared key builder zzak.zza across calls.
     */
    public final void loadChannelLogo() {
        if (channelLogoView == null) return;

        // Creates the shared zzy.zzn on first use, with a second null check inside the class lock
        // so concurrent first calls build it only once; it throws if PicassoProvider.zza has no
        // context yet.
        if (zzy.zzn == null)
            synchronized (zzy.class) {
                if (zzy.zzn == null) {
                    Context providerContext = PicassoProvider.zza;
                    if (providerContext == null)
                        throw new IllegalStateException("context == null");

                    zzy.zzn = new F9.zzv(providerContext).zza();
                }
            }

        zzy pic = zzy.zzn;
        String logo = this.channelLogo;
        pic.getClass();
        zzae requestCreator;
        // A null logo builds a request without a URI, which takes the empty branch below; a blank
        // logo throws.
        if (logo == null) {
            requestCreator = new zzae(pic, null);
        } else {
            if (logo.trim().length() == 0)
                throw new IllegalArgumentException("Path must not be empty.");

            Uri uri = Uri.parse(logo);
            requestCreator = new zzae(pic, uri);
        }

        ImageView target = this.channelLogoView;
        long startNanos = System.nanoTime();
        StringBuilder sharedBuilder = zzak.zza;
        if (Looper.getMainLooper().getThread() != Thread.currentThread())
            throw new IllegalStateException("Method call should happen from the main thread.");

        if (target == null)
            throw new IllegalArgumentException("Target must not be null.");

        F9.zzac requestData = requestCreator.zzb;
        // Empty means neither a URI nor a resource id is set.
        if ((Uri) requestData.zzc == null && requestData.zza_2 == 0) {
            // Nothing to load: cancel any pending request and clear the image
            requestCreator.zza.zza(target);
            Paint debugPaint = zzz.zzh;
            target.setImageDrawable(null);
            if (target.getDrawable() instanceof Animatable)
                ((Animatable) target.getDrawable()).start();
        } else {
            // Each request gets a new id from a shared atomic counter, and a zero priority is
            // replaced by 2 before the request is built with zero target size and the stored
            // bitmap config.
            int requestId = zzae.zzc.getAndIncrement();
            F9.zzac requestBuilder = requestCreator.zzb;
            if (requestBuilder.zzb_2 == 0)
                requestBuilder.zzb_2 = 2;

            int priority = requestBuilder.zzb_2;
            Uri logoUri = (Uri) requestBuilder.zzc;
            int resourceId = requestBuilder.zza_2;
            Bitmap.Config config = (Bitmap.Config) requestBuilder.zzd_2;
            zzad request = new zzad(logoUri, resourceId, 0, 0, config, priority);
            request.zza = requestId;
            request.zzb = startNanos;
            // The creation log line is written only when the loader's zzl_2 flag is set.
            if (requestCreator.zza.zzl_2)
                zzak.zzc("Main", "created", request.zzd(), request.toString());

            requestCreator.zza.zzb.getClass();
            // Build the memory cache key
            StringBuilder keyBuilder = zzak.zza;
            if (logoUri != null) {
                String uriText = logoUri.toString();
                keyBuilder.ensureCapacity(uriText.length() + 50);
                keyBuilder.append(uriText);
            } else {
                keyBuilder.ensureCapacity(50);
                keyBuilder.append(resourceId);
            }

            keyBuilder.append('\n');
            if (request.zza()) {
                keyBuilder.append("resize:");
                keyBuilder.append(0);
                keyBuilder.append('x');
                keyBuilder.append(0);
                keyBuilder.append('\n');
            }

            String cacheKey = keyBuilder.toString();
            keyBuilder.setLength(0);
            zzy loader = requestCreator.zza;
            // A cache entry supplies the bitmap directly; the stats handler gets message 0 for a
            // hit and 1 for a miss.
            zzo cached = (zzo) ((zzn) loader.zzf.zzb_2).get(cacheKey);
            Bitmap bitmap;
            if (cached != null) {
                bitmap = cached.zza;
            } else {
                bitmap = null;
            }

            zzag stats = loader.zzg;
            if (bitmap != null) {
                stats.zzb.sendEmptyMessage(0);
            } else {
                stats.zzb.sendEmptyMessage(1);
            }

            // On a hit, zza(target) is called as in the empty path and a running placeholder
            // animation is stopped. The bitmap is then set, wrapped in zzz with the old drawable
            // as placeholder.
            if (bitmap != null) {
                requestCreator.zza.zza(target);
                zzy owner = requestCreator.zza;
                Context ownerContext = owner.zzd;
                boolean indicatorsEnabled = owner.zzk;
                Paint debugPaint = zzz.zzh;
                Drawable placeholder = target.getDrawable();
                if (placeholder instanceof Animatable)
                    ((Animatable) placeholder).stop();

                target.setImageDrawable(new zzz(ownerContext, bitmap, placeholder, 1, false, indicatorsEnabled));
                if (requestCreator.zza.zzl_2)
                    zzak.zzc("Main", "completed", request.zzd(), "from ".concat(zzl.zzag(1)));
            } else {
                // On a miss, the image is cleared and a zzm action carrying the target, request
                // and cache key is submitted through zzc.
                Paint debugPaint = zzz.zzh;
                target.setImageDrawable(null);
                if (target.getDrawable() instanceof Animatable)
                    ((Animatable) target.getDrawable()).start();

                zzy owner = requestCreator.zza;
                zzm action = new zzm(owner, target, request, cacheKey);
                requestCreator.zza.zzc(action);
            }
        }
    }

    /**
     * Three layouts. Live with controlsHidden: time bar, logo and transport controls visible,
     * elapsed and remaining hidden, play/pause and seek buttons on, and bottomPanel left to
     * updateSeekControls. Live otherwise: time bar, time labels and bottom panel hidden, and the
     * buttons off. Non-live: time bar and labels visible, logo, panel and transport controls
     * hidden, and the buttons on.
     */
    public final void updateLiveState() {
        if (isLive && controlsHidden) {
            if (timeBar != null) {
                timeBar.setVisibility(View.VISIBLE);
            }
            if (elapsedTimeView != null) {
                elapsedTimeView.setVisibility(View.GONE);
            }
            if (remainingTimeView != null) {
                remainingTimeView.setVisibility(View.GONE);
            }
            if (channelLogoView != null) {
                channelLogoView.setVisibility(View.VISIBLE);
            }
            if (transportControls != null) {
                transportControls.setVisibility(View.VISIBLE);
            }
            setShowPlayPauseButton(true);
            setShowRewindButton(true);
            setShowFastForwardButton(true);
        } else if (isLive) {
            if (timeBar != null) {
                timeBar.setVisibility(View.GONE);
            }
            if (elapsedTimeView != null) {
                elapsedTimeView.setVisibility(View.GONE);
            }
            if (remainingTimeView != null) {
                remainingTimeView.setVisibility(View.GONE);
            }
            if (channelLogoView != null) {
                channelLogoView.setVisibility(View.VISIBLE);
            }
            if (bottomPanel != null) {
                bottomPanel.setVisibility(View.GONE);
            }
            if (transportControls != null) {
                transportControls.setVisibility(View.VISIBLE);
            }
            setShowPlayPauseButton(false);
            setShowRewindButton(false);
            setShowFastForwardButton(false);
        } else {
            if (timeBar != null) {
                timeBar.setVisibility(View.VISIBLE);
            }
            if (elapsedTimeView != null) {
                elapsedTimeView.setVisibility(View.VISIBLE);
            }
            if (remainingTimeView != null) {
                remainingTimeView.setVisibility(View.VISIBLE);
            }
            if (channelLogoView != null) {
                channelLogoView.setVisibility(View.GONE);
            }
            if (bottomPanel != null) {
                bottomPanel.setVisibility(View.GONE);
            }
            if (transportControls != null) {
                transportControls.setVisibility(View.GONE);
            }
            setShowPlayPauseButton(true);
            setShowRewindButton(true);
            setShowFastForwardButton(true);
        }
    }

    /**
     * updateButtonVisibility still sees the old adapter counts when it sets the audio button, so
     * updateTrackLists must follow it to correct that button. The text fields are then copied into
     * the views and popup, and live layout, timeout and favourite icon are reapplied.
     */
    public final void refreshState() {
        this.updateButtonVisibility();
        this.updateTrackLists();
        this.loadChannelLogo();
        if (titleView != null)
            titleView.setText((CharSequence) title);

        TextView popupTitleView = infoPopup.titleView;
        if (popupTitleView != null)
            popupTitleView.setText(title);

        if (episodeTitleView != null)
            episodeTitleView.setText((CharSequence) episodeTitle);

        TextView popupDescriptionView = infoPopup.descriptionView;
        if (popupDescriptionView != null)
            popupDescriptionView.setText(description);

        updateLiveState();
        resetControlsTimeout();
        updateFavoriteIcon();
    }

    /**
     * Loads one of two drawable resources through I.zzi.zza, chosen by isFavorite.
     */
    public final void updateFavoriteIcon() {
        if (favoriteButton == null)
            return;

        Resources resources = getResources();
        ThreadLocal typedValueCache = I.zzn.zza;
        favoriteButton.setImageDrawable(
            isFavorite
                ? I.zzi.zza(resources, 2131231111, null)
                : I.zzi.zza(resources, 2131231109, null)
        );
    }

    /**
     * No-op unless zzm() is true and the view is attached; flags set earlier are applied by the
     * refreshState in onAttachedToWindow. The info button needs both showInfoButton and a non-null
     * description.
     */
    public final void updateButtonVisibility() {
        if (!this.zzm() || !attachedToWindow) return;

        setButtonVisible(this.favoriteButton, this.showFavoriteButton);
        boolean hasDescription = this.showInfoButton && description != null;
        setButtonVisible(this.infoButton, hasDescription);
        setButtonVisible(this.audioTracksButton, this.hasTrackOptions());
        setButtonVisible(this.epgButton, this.showEpgButton);
        View secondaryButton = this.secondaryActionButton;
        View primaryButton = this.primaryActionButton;
        // Down from the time bar and up from the playlist both go to the primary button if it is
        // shown, else to the secondary one; when neither is shown, the previous targets stay
        // unchanged.
        if (this.timeBar != null) {
            if (isShownAndEnabled(primaryButton)) {
                this.timeBar.setNextFocusDownId(2131362216);
            } else {
                if (isShownAndEnabled(secondaryButton)) {
                    this.timeBar.setNextFocusDownId(2131362215);
                }
            }
        }

        if (isShownAndEnabled(primaryButton)) {
            PlaylistView playlist = this.playlistView;
            if (playlist != null) {
                playlist.setNextFocusUpId(2131362216);
            }
        } else {
            if (isShownAndEnabled(secondaryButton)) {
                PlaylistView playlist = this.playlistView;
                if (playlist != null) {
                    playlist.setNextFocusUpId(2131362215);
                }
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden buttons take no space and fail isShownAndEnabled.
     */
    public static void setButtonVisible(LabeledImageView btn, boolean show) {
        if (btn == null)
            return;

        btn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Affects only live streams. With controlsHidden and more than 25 s remaining, bottomPanel
     * shows and the live label and bottom bar hide. In every other live case the label and the bar
     * show, and bottomPanel is only touched while controlsHidden is set.
     */
    public final void updateSeekControls(boolean isFarFromEnd) {
        if (!isLive)
            return;

        // set visibility of timer components
        if (bottomPanel != null && controlsHidden) {
            bottomPanel.setVisibility(isFarFromEnd ? View.VISIBLE : View.GONE);
        }

        if (transportControls != null && liveLabelView != null) {
            liveLabelView.setVisibility((isFarFromEnd && controlsHidden) ? View.GONE : View.VISIBLE);
        }
        if (bottomBarView != null) {
            bottomBarView.setVisibility((!isFarFromEnd || !controlsHidden) ? View.VISIBLE : View.GONE);
        }

        // set captions button focus position
        if (subtitleButton != null) {
            // The subtitle button is enabled only when far from the end. Near the end, the action
            // buttons and the subtitle button point right to themselves, so D-pad right stays put.
            // Far from the end, the action buttons point right to the subtitle button, which
            // points right to bottomPanel's ID.
            subtitleButton.setEnable(isFarFromEnd);
            int captionsNextFocus = 2131362204;

            if (primaryActionButton != null && secondaryActionButton != null) {
                if (!isFarFromEnd) {
                    primaryActionButton.setNextFocusRightId(2131362216);
                    secondaryActionButton.setNextFocusRightId(2131362215);
                } else {
                    primaryActionButton.setNextFocusRightId(captionsNextFocus);
                    secondaryActionButton.setNextFocusRightId(captionsNextFocus);
                }
            }

            if (isFarFromEnd)
                captionsNextFocus = 2131362406;

            subtitleButton.setNextFocusRightId(captionsNextFocus);

        }

        // Far from the end, the played part gets one resource colour and the rest another; near
        // the end, the whole bar uses primaryColor.
        if (timeBar != null) {
            if (isFarFromEnd) {
                timeBar.setPlayedColor(getResources().getColor(2131100355));
                timeBar.setUnplayedColor(getResources().getColor(2131100356));
                timeBar.setBufferedColor(getResources().getColor(2131100356));
            } else {
                timeBar.setPlayedColor(this.primaryColor);
                timeBar.setUnplayedColor(this.primaryColor);
                timeBar.setBufferedColor(this.primaryColor);
            }
        }
    }

    /**
     * Attaches both adapters, reshows the popup at its natural height and hands focus to the
     * subtitle list, then hides the controls root while the popup is open.
     */
    public static void showTrackPopup(ExoDorisPlayerTvControlView view) {
        if (view.trackPopupLayout == null)
            return;

        TrackSelectionPopup trackPopup = view.trackPopup;
        RecyclerView subtitleList = trackPopup.subtitleList;
        if (subtitleList != null) {
            subtitleList.setAdapter(view.subtitleAdapter);
            subtitleList.requestFocus();
        }

        RecyclerView audioList = trackPopup.audioList;
        if (audioList != null) {
            audioList.setAdapter(view.audioAdapter);
        }

        trackPopup.dismiss();
        View popupLayout = trackPopup.layout;
        // measure(0, 0) passes UNSPECIFIED in both directions, so the popup height is the layout's
        // natural height; the width comes from popupWidth.
        popupLayout.measure(0, 0);
        int measuredHeight = popupLayout.getMeasuredHeight();
        int popupWidth = trackPopup.popupWidth;
        trackPopup.setWidth(popupWidth);
        trackPopup.setHeight(measuredHeight);
        // Gravity 0 places the popup at absolute coordinates, centred horizontally and 60 px from
        // the top. Example: a 1920 px wide view and popupWidth 800 give x = 960 - 400 = 560.
        trackPopup.showAtLocation(
            view, 0,
            view.getWidth() / 2 - popupWidth / 2,
            60
        );
        // The popup is made focusable after showing and update() applies that; the subtitle list
        // then requests focus again so D-pad input reaches the popup.
        trackPopup.setFocusable(true);
        trackPopup.update();
        View focusList = trackPopup.subtitleList;
        if (focusList != null) {
            focusList.requestFocus();
        }

        // The flag is set before resetControlsTimeout, so the timeout becomes 0 while the popup is
        // open.
        view.isTrackPopupShowing = true;
        view.resetControlsTimeout();
        if (view.controlsRoot != null) {
            view.controlsRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the x at which the thumbnail centres over the bar's thumb, clamped to the bar.
     * Example: densityDpi 320 gives density 2 and thumbSize 32. With padding 10 + 10, bar width
     * 1000 at x 100, a thumbnail 200 wide and position 30000 of 60000: thumbPos = (1000 - 20 - 32)
     * * 0.5 = 474, so newX = 16 + (100 + 474 + 20) - 100 = 510, which needs no clamping.
     */
    public final float calculateThumbX(DefaultTimeBar bar, View thumbnail, long duration, long position) {

        float horizontalPadding = bar.getPaddingRight() + bar.getPaddingLeft();
        float density = getContext().getResources().getDisplayMetrics().densityDpi / 160.0F;
        float thumbSize = (int) (density * 16.0F);
        int halfThumbNailWidth = thumbnail.getWidth() / 2;
        float progress = (float) position / duration;
        float thumbPos = (bar.getWidth() - horizontalPadding - thumbSize) * progress;

        float newX = thumbSize / 2.0F + (bar.getX() + thumbPos + horizontalPadding) - halfThumbNailWidth;

        // Keep the thumbnail inside the bar's horizontal bounds
        if (newX < bar.getX()) {
            newX = bar.getX();
        } else if (thumbnail.getWidth() + newX > bar.getX() + bar.getWidth()) {
            // Overflow on the right aligns the thumbnail's right edge with the bar's right edge;
            // with a 200 px thumbnail on a bar spanning 100 to 1100, newX is capped at 900.
            newX = bar.getX() + bar.getWidth() - thumbnail.getWidth();
        }

        return newX;
    }

}
