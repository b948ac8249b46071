/*
 * Turns player events into updates for an ExoMediaPlayer and its helper objects, and drives a
 * once-a-second progress poll through a Handler. While playback runs, updateProgress writes the
 * position, buffered position and duration into the PlaybackDetails of ConfigBuilder.of(3) and
 * re-posts updateRunnable. zzbw starts the poll and also ends it. Timeline changes rebuild the ad
 * group markers, report SCTE-35 cues past the last reported one, and collect the largest
 * resolution per UUID into the ResolutionLimiter's variants. Track-selection parameters and track
 * lists are then capped by the selected Variant. Repeated 404 load errors of media type 4 stop
 * playback, and a successful load of that type clears the count for its key.
 */
package app.player2;

import config.ConfigBuilder;

import F3.zzah;
import F3.zzaq;
import F3.zzbe;
import F3.zzbg;
import F3.zzby;
import F3.zzbz;
import F3.zzca;
import F3.zzcb;
import F3.zzcc;
import F3.zzcd;
import F3.zzcp;
import F3.zzcq;
import F3.zzcr;
import F3.zzcs;
import F3.zzct;

import app.telemetry.cache.ViewModelKeyMap;

import G4.zzy;

import H3.zzf;

import util.ClockState;
import util.ResolutionLimiter;

import media.timing.LongValue;
import media.timing.SlidingWindowCounter;

import L4.zzx;

import android.os.Handler;

import callback.PlaybackCallback;

import com.airbnb.epoxy.zzs;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.HttpDataSource$InvalidResponseCodeException;
import com.google.android.gms.internal.measurement.zzdg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import l6.zzab;

import app.mediasource.zzn;

import r4.zzh;
import r4.zzm;

import t4.zzk;

import app.playback2.PlaybackDetails;
import app.playback2.TrackInfo;

import media.DateRangeTag;
import media.Scte35Tracker;
import media.Variant;

import extractor.RankedBitSet;

import app.profileinstaller.NoOpProfileCallbacks;

import task.PlayerTask;

import ads.AdMarkerTracker;

import app.locale.LanguageCodeTable;

/**
 * Most interface methods have empty bodies; the ones with bodies act through the player's
 * sub-objects (eventDispatcher, progressTracker, playerHolder, adMarkers, scte35Tracker) rather
 * than through state of their own, apart from the two flags and the poll task.
 */
public final class PlaybackListener implements zzcb, G3.zzb {
    /**
     * Read and cleared only in zzbm: while true, the next track change first sends a
     * ConfigBuilder.create(4) update and then resets it to false, so that update goes out once per
     * setting.
     */
    public boolean needsReset;
    /**
     * Read and cleared only in zzbw(true), where it triggers a single ConfigBuilder.create(7)
     * update before the poll restarts.
     */
    public boolean pendingReset;
    /**
     * The no-argument Android Handler binds to the Looper of the constructing thread, so this
     * listener must be built on a thread that has one; every post and removal below runs through
     * it.
     */
    public final Handler handler = new Handler();
    /**
     * The task queued on handler for the progress poll; both places that queue it remove any
     * pending copy first, so at most one is ever waiting.
     */
    public final PlayerTask updateRunnable = new PlayerTask(2, this);
    public final ExoMediaPlayer player;
    public final List listeners;
    public PlaybackCallback callback;

    /**
     * Null arguments are replaced so that later listeners.iterator() and callback.getClass() calls
     * cannot hit a null; player is stored as given, and only updateProgress checks it for null.
     */
    public PlaybackListener(ExoMediaPlayer player, PlaybackCallback callback, List listeners) {
        this.player = player;
        if (listeners == null) listeners = new ArrayList<>();
        this.listeners = listeners;
        if (callback == null) callback = ExoMediaPlayer.DEFAULT_CALLBACK;
        this.callback = callback;
    }

    /**
     * Cancels the pending tick, samples the player, writes the values into the shared
     * PlaybackDetails, then schedules the next tick; because it re-posts itself, one call keeps
     * the poll going until something removes updateRunnable.
     */
    public final void updateProgress() {
        // Removing first keeps a direct call (from zzat or zzbw) from leaving two ticks queued
        // side by side.
        handler.removeCallbacks(updateRunnable);
        ExoMediaPlayer exoMediaPlayer = player;
        // With no player the method returns before re-posting, which ends the poll loop.
        if (exoMediaPlayer == null) return;
        long positionMs = exoMediaPlayer.getPositionMs();
        long bufferedMs = exoMediaPlayer.exoPlayer.zzdj();
        NoOpProfileCallbacks timeConverter = exoMediaPlayer.timeConverter;
        timeConverter.getClass();
        // The buffered position is wrapped in a LongValue and read back through its value field
        // when the details are filled.
        LongValue buffered = LongValue.of(bufferedMs);
        long duration = exoMediaPlayer.exoPlayer.zzdv();
        timeConverter.getClass();
        int playbackState = exoMediaPlayer.getPlaybackState();
        if (playbackState == 1 || playbackState == 2) {
            zzcr timeline = exoMediaPlayer.exoPlayer.zzds();
            if (!timeline.zzq()) {
                zzcq window = timeline.zzn(exoMediaPlayer.exoPlayer.zzdo(), exoMediaPlayer.emptyTimeline, 0L);
                long windowTime = window.zzae;
                timeConverter.getClass();
            }
        }
        // The details object is the one held by ConfigBuilder.of(3); its three fields are
        // overwritten on every tick, so readers always see the latest sample.
        PlaybackDetails details = (PlaybackDetails) ConfigBuilder.of(3).details;
        details.currentPosition = positionMs;
        details.bufferedPosition = buffered.value;
        details.duration = duration;
        callback.getClass();
        Iterator it = listeners.iterator();
        if (it.hasNext()) {
            zzs.zzt(it.next());
            throw null;
        }
        timeConverter.getClass();
        // Re-arms the loop: a call at time t runs again at about t + 1000 ms unless zzbw(false) or
        // a later call removes it.
        handler.postDelayed(updateRunnable, 1000L);
    }

    @Override
    public void zzaa(long j, String str) {
    }

    @Override // F3.zzcb
    public void zzab(ExoPlaybackException exoPlaybackException) {
        ExoMediaPlayer exoMediaPlayer = player;
        exoMediaPlayer.eventDispatcher.getClass();
        ViewModelKeyMap.reportError(exoPlaybackException);
        // A null exception takes the first branch because the null check short-circuits before
        // errorCode is read; only code 1002 leads to the restart path.
        if (exoPlaybackException == null || exoPlaybackException.errorCode != 1002) {
            ((PlaybackDetails) ConfigBuilder.of(9).details).getClass();
            callback.getClass();
        } else {
            // Error 1002: restart from the default position of the current window
            zzah exoPlayer = exoMediaPlayer.exoPlayer;
            exoPlayer.getClass();
            // Seeks within the current window index from zzdo(), and the following zzcq and zzeh
            // calls run only after this seek.
            exoPlayer.zzcu(exoPlayer.zzdo(), -9223372036854775807L, false);
            exoMediaPlayer.exoPlayer.zzcq();
            exoMediaPlayer.exoPlayer.zzeh();
        }
    }

    @Override
    public void zzac(boolean z) {
    }

    @Override
    public void zzad(boolean z) {
    }

    @Override
    public void zzae(G3.zza eventTime, Object obj, long j) {
    }

    @Override
    public void zzaf() {
        PlaybackCallback callback = this.callback;
        ConfigBuilder.of(8);
        callback.getClass();
    }

    @Override
    public void zzag() {
    }

    @Override
    public void zzah(PlaybackException playbackException) {
    }

    @Override
    public void zzai(List list) {
    }

    @Override
    public void zzaj(G3.zza eventTime, zzn loadInfo, n4.zzs mediaLoad, IOException iOException) {
        ExoMediaPlayer exoMediaPlayer = player;
        ViewModelKeyMap bandwidthMeter = exoMediaPlayer.eventDispatcher;
        bandwidthMeter.getClass();
        // Any other load type, a null load or a non-HTTP error is ignored, so only HTTP response
        // failures of type 4 are counted.
        if (mediaLoad == null || mediaLoad.zza != 4 || !(iOException instanceof HttpDataSource$InvalidResponseCodeException)) {
            return;
        }
        HttpDataSource$InvalidResponseCodeException ex = (HttpDataSource$InvalidResponseCodeException) iOException;
        // Only status 404 counts; other response codes leave the counters untouched.
        if (ex.responseCode != 404) {
            return;
        }
        // The counter is kept per key from keyFor(loadInfo), so failures on different sources do
        // not add up.
        String key = bandwidthMeter.keyFor(loadInfo);
        HashMap backoffMap = (HashMap) bandwidthMeter.counters;
        SlidingWindowCounter slidingWindowCounter = (SlidingWindowCounter) backoffMap.get(key);
        if (slidingWindowCounter == null) {
            // The limit is chosen once, when the counter is first created:
            // ErrorLimits.DEFAULT.primary when streamType is 2, otherwise fallback.
            final int i = bandwidthMeter.streamType == 2 ? ErrorLimits.DEFAULT.primary : ErrorLimits.DEFAULT.fallback;
            // The window is 120_000 in the same unit as the timestamps passed to record, which are
            // System.currentTimeMillis() values, so it spans two minutes.
            slidingWindowCounter = new SlidingWindowCounter(i, 120_000L);
            backoffMap.put(key, slidingWindowCounter);
        }
        // record is given the failure time; playback is stopped only when it returns true.
        if (!slidingWindowCounter.record(System.currentTimeMillis())) {
            return;
        }
        ClockState.warn("====DEBUG====", "Playback stopped, manifest response 404 many times in a short period.");
        ((ExoMediaPlayer) bandwidthMeter.player).stopPlayback();
        // After a stop, every counter is cleared, not just the one that tripped, so a restarted
        // stream begins with fresh counts on all keys.
        Collection<SlidingWindowCounter> backoffs = backoffMap.values();
        for (SlidingWindowCounter backoff : backoffs) {
            backoff.start = 0;
            backoff.end = 0;
        }
    }

    @Override
    public void zzak() {
    }

    @Override
    public void zzal(int i, boolean z) {
    }

    @Override
    public void zzam(int i, boolean z) {
    }

    @Override
    public void zzan(G3.zza eventTime) {
    }

    @Override
    public void zzao() {
    }

    @Override
    public void zzap(float f) {
    }

    @Override
    public void zzaq(ExoPlaybackException exoPlaybackException) {
    }

    @Override
    public void zzar(G3.zza eventTime, zzby update) {
    }

    @Override
    public void zzas(zzf attributes) {
    }

    @Override
    public void zzat(int i) {
        // Values 2 and 3 both adjust the seek position; only 3 also runs updateProgress at once,
        // which restarts the one-second poll.
        RankedBitSet progressTracker = player.progressTracker;
        progressTracker.getClass();
        if (i == 2 || i == 3) {
            progressTracker.adjustSeekPosition();
        }
        if (i != 3) {
            return;
        }
        updateProgress();
    }

    @Override
    public void zzau(Exception exc) {
        player.eventDispatcher.getClass();
        // Only PlaybackException instances are reported, while the details and callback steps run
        // for every exception.
        if (exc instanceof PlaybackException) {
            ViewModelKeyMap.reportError((PlaybackException) exc);
        }
        ((PlaybackDetails) ConfigBuilder.of(9).details).getClass();
        callback.getClass();
    }

    @Override
    public void zzav(G3.zza eventTime, int i) {
    }

    @Override
    public void zzaw(G3.zza eventTime) {
    }

    @Override
    public void zzax(zzaq format) {
    }

    @Override
    public void zzay(zzbe item, int i) {
    }

    @Override
    public void zzaz(long j, String str) {
    }

    @Override
    public void zzba(G3.zza eventTime) {
    }

    @Override
    public void zzbb(G3.zza eventTime, zzaq format) {
    }

    @Override
    public void zzbc() {
    }

    @Override
    public void zzbd() {
    }

    @Override
    public void zzbe(boolean z) {
    }

    @Override
    public void zzbf(G3.zza eventTime, zzn loadInfo, n4.zzs mediaLoad) {
    }

    @Override
    public void zzbg(int i, int i2) {
    }

    @Override
    public void zzbh(String str, String str2, List list, List list2) {
        ResolutionLimiter limiter = player.playerHolder;
        ArrayList<Variant> variants = (ArrayList) limiter.variants;
        if (variants == null) return;
        // With a single variant there is nothing to choose between, so nothing happens.
        if (variants.size() > 1) {
            Variant clientSideTracks = null;
            // Searching from the end picks the last match; since zzbq orders variants smallest
            // first, that is the largest matching one. Example: [640x360, 1280x720] with both
            // schemes in list gives 1280x720.
            for (int i = ((ArrayList) limiter.variants).size() - 1; i >= 0; i--) {
                Variant clientTrack = (Variant) ((ArrayList) limiter.variants).get(i);
                if (list.contains(clientTrack.schemeId)) {
                    clientSideTracks = clientTrack;
                    break;
                }
            }
            // If no scheme matches, the first (smallest) variant is used instead.
            if (clientSideTracks == null) {
                Object first = ((ArrayList) limiter.variants).get(0);
                clientSideTracks = (Variant) first;
            }
            if (clientSideTracks.width > 0 && clientSideTracks.height > 0) {
                Variant clientTrack2 = (Variant) limiter.selectedVariant;
                // Equal width and height to the current selection means no change, so
                // selectVariant is not called again.
                if (clientTrack2 != null && clientSideTracks.width == clientTrack2.width && clientSideTracks.height == clientTrack2.height) {
                    return;
                }
                limiter.selectVariant(clientSideTracks);
                clientSideTracks.toString();
                ClockState.debug();
            }
        }
    }

    @Override
    public void zzbi(F3.zzn info) {
    }

    @Override
    public void zzbj(G3.zza eventTime) {
    }

    @Override
    public void zzbk() {
    }

    @Override
    public void zzbl(boolean z) {
    }

    @Override
    public void zzbm(zzct tracks) {
        // When a reset is pending, the track change first sends one ConfigBuilder.create(4)
        // update, and the flag is then cleared so later track changes skip this block.
        if (needsReset) {
            ConfigBuilder builder = ConfigBuilder.create(4);
            ExoMediaPlayer exoMediaPlayer = player;
            exoMediaPlayer.timeConverter.getClass();
            ((PlaybackDetails) builder.details).getClass();
            callback.getClass();
            Iterator it = listeners.iterator();
            if (it.hasNext()) {
                zzs.zzt(it.next());
                exoMediaPlayer.getPlaybackState();
                throw null;
            }
            needsReset = false;
        }
        // A LinkedHashSet keeps the tracks in the order their groups appear.
        Set<Object> linkedHashSet = new LinkedHashSet<Object>();
        Iterator it2 = tracks.zza.listIterator(0);
        while (it2.hasNext()) {
            zzcs trackGroups = (zzcs) it2.next();
            int trackType = trackGroups.zzb_2.zzc;
            // Only groups of track type 1 or 3 are listed; every other type is skipped.
            if (trackType == 1 || trackType == 3) {
                boolean selected = trackGroups.zzc();
                // Only the group's first format is read, so each group is expected to hold at
                // least one format.
                zzaq format = trackGroups.zzb_2.zzd[0];
                int languageTableSize = LanguageCodeTable.size;
                String preferredName = format.zzb_2;
                String fallbackName = format.zzc;
                String language;
                // The language falls back from zzb_2 to zzc; if both are null, type 3 uses "en"
                // and type 1 uses format.zza. Example: a type 3 group with both null is listed as
                // "en".
                if (preferredName != null) {
                    language = preferredName;
                } else {
                    language = fallbackName;
                }
                if (language == null) {
                    if (trackType == 3) {
                        language = "en";
                    } else {
                        language = format.zza;
                    }
                }
                // zzc is passed as the third argument in every case, even when it also served as
                // the language.
                linkedHashSet.add(new TrackInfo(trackType, language, fallbackName, selected));
            }
        }
        ConfigBuilder builder = ConfigBuilder.of(5);
        new ArrayList(linkedHashSet);
        ((PlaybackDetails) builder.details).getClass();
        callback.getClass();
    }

    @Override
    public void zzbn() {
    }

    @Override
    public void zzbo(zzby update) {
    }

    @Override
    public void zzbp(G4.zzz parameters) {
        ResolutionLimiter limiter = player.playerHolder;
        Variant clientTrack;
        G4.zzz adjusted;
        // Capping needs more than one variant, a selected variant, and parameters whose zza
        // exceeds its width or zzb its height. Example: 1920x1080 against a selected 1280x720 is
        // rebuilt with 1280x720.
        if (((ArrayList) limiter.variants) != null && ((ArrayList) limiter.variants).size() > 1 && (clientTrack = (Variant) limiter.selectedVariant) != null && parameters != null && (parameters.zza > clientTrack.width || parameters.zzb > clientTrack.height)) {
            Objects.toString(clientTrack);
            ClockState.debug();
            zzy parametersBuilder = parameters.zza();
            Variant clientTrack2 = (Variant) limiter.selectedVariant;
            adjusted = parametersBuilder.zze(clientTrack2.width, clientTrack2.height).zza();
        } else {
            adjusted = parameters;
        }
        // This is a reference check; only a newly built object is sent through zzeu, so parameters
        // that were not changed are never sent back.
        if (adjusted != parameters) {
            ((zzah) limiter.player).zzeu(adjusted);
        }
    }

    @Override
    public void zzbq(zzcr timeline, int i) {
        ExoMediaPlayer exoMediaPlayer = player;
        AdMarkerTracker adMarkers = exoMediaPlayer.adMarkers;
        // Rebuild the ad group markers from the periods of the current window
        markers:
        {
            int markerCount;
            boolean changed;
            // A null or empty timeline gives zero period markers and counts as changed, so only
            // the extra markers remain and are reported.
            if (timeline != null) {
                adMarkers.getClass();
                if (!timeline.zzq()) {
                    int windowIndex = timeline.zzc(false);
                    zzcq window = (zzcq) adMarkers.window;
                    timeline.zzo(windowIndex, window);
                    // When the window's zzam holds the unset time, the whole marker block is left,
                    // skipping the extra markers and the callback.
                    if (window.zzam == -9223372036854775807L) {
                        break markers;
                    }
                    markerCount = 0;
                    changed = false;
                    // Walks every period from zzan to zzao inclusive, and within each period the
                    // ad groups from zzad up to zzb.
                    for (int periodIndex = window.zzan; periodIndex <= window.zzao; periodIndex++) {
                        zzcp period = (zzcp) adMarkers.period;
                        timeline.zzg(periodIndex, period, false);
                        o4.zzb adState = period.zzaf;
                        for (int adGroup = adState.zzad; adGroup < adState.zzb; adGroup++) {
                            long groupTime = period.zzd(adGroup);
                            // A group time of Long.MIN_VALUE is replaced by period.zzd through the
                            // assignment inside the condition; the group is dropped only when that
                            // is also unset. Example: Long.MIN_VALUE with zzd 30000 gives 30000.
                            if (groupTime != Long.MIN_VALUE || (groupTime = period.zzd) != -9223372036854775807L) {
                                long position = groupTime + period.zzad;
                                // Positions below zero after adding period.zzad are skipped and
                                // take no slot.
                                if (position >= 0L) {
                                    long[] times = (long[]) adMarkers.adGroupTimesMs;
                                    // Both arrays grow together to the same length when full: 0 to
                                    // 1, then 1 to 2, 2 to 4, so index markerCount is always in
                                    // range.
                                    if (markerCount == times.length) {
                                        int newLength;
                                        if (times.length == 0) {
                                            newLength = 1;
                                        } else {
                                            newLength = times.length * 2;
                                        }
                                        adMarkers.adGroupTimesMs = Arrays.copyOf(times, newLength);
                                        adMarkers.playedAdGroups = Arrays.copyOf((boolean[]) adMarkers.playedAdGroups, newLength);
                                    }
                                    long timeMs = K4.zzah.zzay(position);
                                    o4.zza group = period.zzaf.zza(adGroup);
                                    int groupCount = group.zzb_2;
                                    boolean hasUnplayed;
                                    unplayed:
                                    {
                                        // A count of -1 counts as unplayed; otherwise the group is
                                        // played only when none of its first groupCount states is
                                        // 0 or 1.
                                        if (groupCount != -1) {
                                            for (int j = 0; j < groupCount; j++) {
                                                int state = group.zzad[j];
                                                if (state == 0 || state == 1) {
                                                    hasUnplayed = true;
                                                    break unplayed;
                                                }
                                            }
                                            hasUnplayed = false;
                                        } else {
                                            hasUnplayed = true;
                                        }
                                    }
                                    boolean played = !hasUnplayed;
                                    // Once set, changed stays set; it becomes true when a slot's
                                    // time or played flag differs from what that slot held before.
                                    changed = changed || ((long[]) adMarkers.adGroupTimesMs)[markerCount] != timeMs
                                            || ((boolean[]) adMarkers.playedAdGroups)[markerCount] != played;
                                    ((long[]) adMarkers.adGroupTimesMs)[markerCount] = timeMs;
                                    ((boolean[]) adMarkers.playedAdGroups)[markerCount] = played;
                                    markerCount++;
                                }
                            }
                        }
                    }
                } else {
                    markerCount = 0;
                    changed = true;
                }
            } else {
                markerCount = 0;
                changed = true;
            }
            // The extra markers are appended after the period markers. Example: 3 period markers
            // and 2 extras give total 5, with the extras at indices 3 and 4.
            long[] extraTimes = (long[]) adMarkers.extraAdGroupTimesMs;
            int extraCount = extraTimes.length;
            int total = markerCount + extraCount;
            // With no markers at all, nothing is copied and no callback step runs, even when
            // changed is set.
            if (total > 0) {
                long[] times = (long[]) adMarkers.adGroupTimesMs;
                // The arrays grow to exactly total when too short, and they are never shrunk, so
                // slots past total may keep older values.
                if (total > times.length) {
                    adMarkers.adGroupTimesMs = Arrays.copyOf(times, total);
                    adMarkers.playedAdGroups = Arrays.copyOf((boolean[]) adMarkers.playedAdGroups, total);
                }
                System.arraycopy(extraTimes, 0, (long[]) adMarkers.adGroupTimesMs, markerCount, extraCount);
                System.arraycopy((boolean[]) adMarkers.extraPlayedAdGroups, 0, (boolean[]) adMarkers.playedAdGroups, markerCount, extraCount);
                if (changed) {
                    String label = (String) adMarkers.label;
                    long[] allTimes = (long[]) adMarkers.adGroupTimesMs;
                    boolean[] allPlayed = (boolean[]) adMarkers.playedAdGroups;
                    boolean trimmed;
                    if (total != allTimes.length) {
                        trimmed = true;
                    } else {
                        trimmed = false;
                    }
                    if (trimmed) {
                        Arrays.copyOf(allTimes, total);
                    }
                    if (trimmed) {
                        Arrays.copyOf(allPlayed, total);
                    }
                    if (label != null) {
                        adMarkers.label = label;
                    }
                    ((PlaybackCallback) adMarkers.callback).getClass();
                }
            }
        }
        exoMediaPlayer.timeConverter.getClass();
        // The seek position is adjusted after the markers are rebuilt, whether or not they
        // changed.
        exoMediaPlayer.progressTracker.adjustSeekPosition();
        // Report SCTE-35 cues found in the current manifest
        Scte35Tracker scte35 = exoMediaPlayer.scte35Tracker;
        // Cues are reported only when the tracker is enabled and the timeline has a window; the
        // manifest type then decides how cues are found.
        if (scte35.enabled && timeline != null && !timeline.zzq()) {
            Object manifest = timeline.zzn(timeline.zzc(false), scte35.window, 0L).zzd;
            if (manifest instanceof r4.zzc) {
                r4.zzc dashManifest = (r4.zzc) manifest;
                int periodCount = dashManifest.zzm.size();
                int periodIndex = dashManifest.zzm.size() - 1;
                long availabilityStart = dashManifest.zza;
                long offset;
                // An unset availability start gives a zero offset; otherwise the start is
                // converted by zzal and added to every period start.
                if (availabilityStart == -9223372036854775807L) {
                    offset = 0L;
                } else {
                    offset = K4.zzah.zzal(availabilityStart);
                }
                // Walks back from the last period to the latest one whose offset start is at or
                // before lastEventTime, or to period 0 if none is. Example: starts 0, 60000 and
                // 120000 with lastEventTime 90000 begin the scan at index 1.
                while (true) {
                    if (periodIndex < 0) {
                        periodIndex = 0;
                        break;
                    }
                    if (K4.zzah.zzal(dashManifest.zzb(periodIndex).zzb) + offset <= scte35.lastEventTime) {
                        break;
                    }
                    periodIndex--;
                }
                for (; periodIndex < periodCount; periodIndex++) {
                    zzh period = dashManifest.zzb(periodIndex);
                    long periodStart = K4.zzah.zzal(period.zzb) + offset;
                    int streamIndex = 0;
                    while (true) {
                        List eventStreams = period.zzd;
                        if (streamIndex >= eventStreams.size()) {
                            break;
                        }
                        r4.zzg eventStream = (r4.zzg) eventStreams.get(streamIndex);
                        int eventIndex = 0;
                        while (true) {
                            e4.zza[] events = eventStream.zza;
                            if (eventIndex >= events.length) {
                                break;
                            }
                            // An event's time is its period's start plus its own offset from zzb
                            // at the same index.
                            long eventTime = periodStart + eventStream.zzb[eventIndex];
                            e4.zza event = events[eventIndex];
                            // Only events later than lastEventTime are handled, and the mark moves
                            // to every such event even if it is not SCTE-35, so no event is
                            // scanned twice.
                            if (eventTime > scte35.lastEventTime) {
                                zzaq format = event.zzp();
                                if ("application/x-scte35".equals(format == null ? null : format.zzak)) {
                                    long eventId = event.zzd;
                                    // Only a positive event id is passed on; zero or negative ids
                                    // become null.
                                    String id = eventId > 0L ? String.valueOf(eventId) : null;
                                    long duration = K4.zzah.zzal(event.zzc);
                                    byte[] data = event.zzv();
                                    // The payload must not be null: getClass() throws before
                                    // reportCue is reached.
                                    data.getClass();
                                    scte35.reportCue(eventTime, duration, id, data);
                                }
                                scte35.lastEventTime = eventTime;
                            }
                            eventIndex++;
                        }
                        streamIndex++;
                    }
                    // The mark is raised to at least the period start, so a period with no new
                    // events still moves it forward.
                    if (scte35.lastEventTime < periodStart) {
                        scte35.lastEventTime = periodStart;
                    }
                }
            } else if (manifest instanceof zzk) {
                zzk hlsManifest = (zzk) manifest;
                ArrayList list = new ArrayList<>();
                // Only date ranges after the last reported one are collected
                boolean collecting = scte35.lastDateRange == null;
                for (String s : (List<String>) hlsManifest.zza.zzb) {
                    // Only #EXT-X-DATERANGE tags, the HLS date-range lines, are looked at.
                    if (!s.startsWith("#EXT-X-DATERANGE")) {
                        continue;
                    }
                    if (collecting) {
                        // Every kept line starts with the tag, so SCTE35 cannot occur at index 0
                        // and this test means the line contains SCTE35 anywhere.
                        if (s.indexOf("SCTE35") > 0) {
                            list.add(s);
                        }
                        continue;
                    }
                    // Collecting starts with the line after the one that equals the last reported
                    // tag; if that line is no longer in the playlist, nothing is collected on this
                    // pass.
                    if (s.equals(scte35.lastDateRange.line)) {
                        collecting = true;
                    }
                }
                for (String s : (ArrayList<String>) list) {
                    // Each tag is parsed with the previous one, and lastDateRange moves forward
                    // after every report, so the next refresh resumes after the newest tag.
                    DateRangeTag dateRange = new DateRangeTag(s, scte35.lastDateRange);
                    String id = dateRange.id;
                    scte35.reportCue(dateRange.startTime, dateRange.duration, id, dateRange.data);
                    scte35.lastDateRange = dateRange;
                }
            }
        }
        // Collect the largest resolution per UUID from the manifest's representations
        ResolutionLimiter limiter = exoMediaPlayer.playerHolder;
        // The scan runs on at most five timeline changes: each try increments attempts, and a
        // successful scan sets it to 5 at once so it stops.
        int attempts = limiter.attempts;
        if (attempts < 5) {
            limiter.attempts = attempts + 1;
            if (timeline != null && !timeline.zzq()) {
                Object manifest = timeline.zzn(timeline.zzc(false), (zzcq) limiter.window, 0L).zzd;
                if (manifest instanceof r4.zzc) {
                    r4.zzc dashManifest = (r4.zzc) manifest;
                    int periodCount = dashManifest.zzm.size();
                    Map map = null;
                    for (int periodIndex = 0; periodIndex < periodCount; periodIndex++) {
                        zzh period = dashManifest.zzb(periodIndex);
                        // One adaptation set per period is picked by zza(); a period where it
                        // returns -1 adds nothing.
                        int adaptationIndex = period.zza();
                        if (adaptationIndex != -1) {
                            for (zzm representation : (List<zzm>) ((r4.zza) period.zzc.get(adaptationIndex)).zzc) {
                                List uuids = representation.zzaf;
                                // Representations without UUIDs are skipped, and the map is only
                                // created once a representation has some.
                                if (uuids == null || uuids.size() == 0) {
                                    continue;
                                }
                                if (map == null) {
                                    map = new HashMap<>(3);
                                }
                                for (UUID uuid : (List<UUID>) representation.zzaf) {
                                    Variant variant;
                                    if (map.containsKey(uuid)) {
                                        variant = (Variant) map.get(uuid);
                                    } else {
                                        variant = Variant.EMPTY;
                                    }
                                    zzaq format = representation.zza;
                                    int width = format.zzap;
                                    boolean sameScheme = uuid.equals(variant.schemeId);
                                    int height = format.zzaq;
                                    // A new entry replaces the kept one when the scheme differs,
                                    // as with Variant.EMPTY on first sight, or when width or
                                    // height is larger. Example: 1920x1080 replaces 1280x720,
                                    // while a second 1280x720 does not.
                                    if (!sameScheme || width > variant.width || height > variant.height) {
                                        variant = new Variant(uuid, width, height);
                                    }
                                    map.put(uuid, variant);
                                }
                            }
                        }
                    }
                    if (map != null && map.size() != 0) {
                        limiter.attempts = 5;
                        limiter.variants = new ArrayList<>(map.size());
                        // Keep the list ordered by resolution, smallest first
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            // insertAt ends just past the last existing entry that is smaller in
                            // both width and height; entries with a zero dimension go to the
                            // front. Example: adding 1280x720 to [640x360, 1920x1080] puts it at
                            // index 1.
                            int insertAt = 0;
                            for (int k = 0; k < ((ArrayList) limiter.variants).size(); k++) {
                                Variant existing = (Variant) ((ArrayList) limiter.variants).get(k);
                                Variant value = (Variant) entry.getValue();
                                int width = value.width;
                                if (width > 0) {
                                    int height = value.height;
                                    if (height > 0 && width > existing.width && height > existing.height) {
                                        insertAt = k + 1;
                                    }
                                }
                            }
                            ((ArrayList) limiter.variants).add(insertAt, (Variant) entry.getValue());
                            Objects.toString(entry.getValue());
                            ClockState.debug();
                        }
                        // The map is not empty, so index 0 exists; with more than one variant, the
                        // smallest one with positive size is selected at the start.
                        Variant first = (Variant) ((ArrayList) limiter.variants).get(0);
                        ArrayList variants = (ArrayList) limiter.variants;
                        if (variants != null && variants.size() > 1 && first.width > 0 && first.height > 0) {
                            limiter.selectVariant(first);
                            first.toString();
                            ClockState.debug();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void zzbr(int i, long j, G3.zza eventTime) {
    }

    @Override
    public void zzbs(G3.zza eventTime, zzn loadInfo, n4.zzs mediaLoad) {
    }

    @Override
    public void zzbt(zzaq format) {
    }

    @Override
    public void zzbu(G3.zza eventTime, zzx videoSize) {
    }

    @Override
    public void zzbv(int i, boolean z) {
    }

    @Override
    public void zzbw(boolean z) {
        ConfigBuilder.of(10);
        PlayerTask updateProgressRunnable = this.updateRunnable;
        Handler handler = this.handler;
        List eventListeners = this.listeners;
        ExoMediaPlayer exoMediaPlayer = player;
        // On true, a pending reset sends one ConfigBuilder.create(7) update and clears the flag
        // before the poll is re-posted.
        if (z) {
            if (this.pendingReset) {
                ConfigBuilder builder = ConfigBuilder.create(7);
                exoMediaPlayer.timeConverter.getClass();
                ((PlaybackDetails) builder.details).getClass();
                callback.getClass();
                this.pendingReset = false;
            }
            ConfigBuilder.create(8);
            for (Object eventListener : eventListeners) {
                zzs.zzt(eventListener);
                throw null;
            }
            // Removing before posting means the restarted tick runs immediately and stays the only
            // one queued; with a null player the poll is not started.
            handler.removeCallbacks(updateProgressRunnable);
            if (exoMediaPlayer != null) {
                handler.post(updateProgressRunnable);
            }
        } else {
            int state = exoMediaPlayer.exoPlayer.zzdz();
            exoMediaPlayer.timeConverter.getClass();
            // State 2 sends create(1), state 3 sends create(6) and one last progress sample, state
            // 4 sends create(9), and other states send nothing.
            if (state != 2) {
                if (state != 3) {
                    if (state == 4) {
                        ConfigBuilder.create(9);
                        for (Object eventListener2 : eventListeners) {
                            zzs.zzt(eventListener2);
                            throw null;
                        }
                    }
                } else {
                    ConfigBuilder.create(6);
                    for (Object eventListener3 : eventListeners) {
                        zzs.zzt(eventListener3);
                        throw null;
                    }
                    updateProgress();
                }
            } else {
                ConfigBuilder.create(1);
            }
            // This runs after updateProgress in the state 3 case, so the tick that call queued is
            // removed and no further ticks follow.
            handler.removeCallbacks(updateProgressRunnable);
        }
        callback.getClass();
    }

    @Override
    public void zzc(int i) {
    }

    @Override
    public void zzd(J3.zzd counters) {
    }

    @Override
    public void zze(boolean z) {
    }

    @Override
    public void zzf(zzx videoSize) {
        if (videoSize.zzb != 0 && videoSize.zza == 0) {
        }
        ((PlaybackDetails) ConfigBuilder.of(4).details).getClass();
        callback.getClass();
    }

    @Override
    public void zzg(w4.zzc cueGroup) {
        // Cue changes use the details of ConfigBuilder.of(6); the cue list itself is only read
        // into a local.
        ConfigBuilder builder = ConfigBuilder.of(6);
        zzab cues = cueGroup.zza;
        ((PlaybackDetails) builder.details).getClass();
        callback.getClass();
    }

    @Override
    public void zzh(c4.zzc metadata) {
    }

    @Override
    public void zzi(int i, long j, long j2) {
    }

    @Override
    public void zzj(int i) {
    }

    @Override
    public void zzk(zzbg metadata) {
    }

    @Override
    public void zzl() {
    }

    @Override
    public void zzm(G3.zza eventTime, int i) {
    }

    @Override
    public void zzn(int i, zzcc oldPosition, zzcc newPosition) {
        // Reason 1 first clears lastPositionMs to -1; only reason 0 adjusts the seek position, and
        // any other reason does neither.
        RankedBitSet progressTracker = player.progressTracker;
        if (i == 1) {
            progressTracker.lastPositionMs = -1L;
        }
        if (i == 0) {
            progressTracker.adjustSeekPosition();
        } else {
            progressTracker.getClass();
        }
    }

    @Override
    public void zzo(G3.zza eventTime, int i, long j, long j2) {
    }

    @Override
    public void zzp(int i) {
    }

    @Override
    public void zzq(int i) {
    }

    @Override
    public void zzr(G3.zza eventTime, n4.zzs mediaLoad) {
    }

    @Override
    public void zzs(zzcd player, zzdg flags) {
    }

    @Override
    public void zzt(G4.zzz parameters) {
    }

    @Override
    public void zzu(int i, int i2) {
    }

    @Override
    public void zzv(zzbz change) {
    }

    @Override
    public void zzw() {
    }

    @Override
    public void zzx(G3.zza eventTime, zzn loadInfo, n4.zzs mediaLoad) {
        ViewModelKeyMap bandwidthMeter = player.eventDispatcher;
        bandwidthMeter.getClass();
        if (mediaLoad == null || mediaLoad.zza != 4) {
            return;
        }
        String key = bandwidthMeter.keyFor(loadInfo);
        SlidingWindowCounter slidingWindowCounter = (SlidingWindowCounter) ((HashMap) bandwidthMeter.counters).get(key);
        if (slidingWindowCounter == null) {
            return;
        }
        slidingWindowCounter.start = 0;
        slidingWindowCounter.end = 0;
    }

    @Override
    public void zzy(G3.zza eventTime, zzct tracks) {
    }

    @Override
    public void zzz(zzcd player, zzca events) {
    }
}
