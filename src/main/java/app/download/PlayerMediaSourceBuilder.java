/*
 * Builds a DownloadPlanner for one URI. It wraps the URI in a MediaEntry, creates renderers, and
 * builds track selection parameters that force the highest bitrate and disallow adaptive
 * selection. A progressive media source is made from the given data source provider, except when
 * the inferred content type is 4, where the planner gets a null source. The finished planner is
 * exposed through the player field.
 */
package app.download;

import android.content.Context;
import android.net.Uri;

import app.events.Callback;

import app.extractor.Extractors;

import app.media.util.Clock;
import app.media.util.ClockState;

import app.mediasource.BaseMediaSource;
import app.mediasource.ProgressiveSourceFactory;

import app.player.MediaEntry;
import app.player.PlaybackRenderer;
import app.player.RendererFactory;
import app.player.SourceInfo;

import app.profileinstaller.NoOpProfileCallbacks;

import app.trackselection.SelectionParameters;
import app.trackselection.SelectionParametersBuilder;

import app.upstream.DataSourceProvider;

import download.DownloadPlanner;
import download.NoOpOutput;

public final class PlayerMediaSourceBuilder {
    public final DownloadPlanner player;

    public PlayerMediaSourceBuilder(Context context, Uri uri, DataSourceProvider dataSourceProvider) {
        MediaEntry mediaEntry = MediaEntry.fromUri(uri);
        RendererFactory rendererFactory = new RendererFactory(context);
        int i = DownloadPlanner.DEFAULT_MODE;
        SelectionParameters defaultParameters = new SelectionParametersBuilder(context).build();
        // The defaults are copied into a fresh builder, so only the two flags set below differ
        // from the default parameters.
        SelectionParametersBuilder builder = new SelectionParametersBuilder(defaultParameters);
        builder.highestBitrateForced = true;
        builder.adaptiveSelectionAllowed = false;
        SelectionParameters parameters = new SelectionParameters(builder);
        SourceInfo sourceInfo = mediaEntry.sourceInfo;
        sourceInfo.getClass();
        // Content type 4 needs no media source; every other type needs a data source provider.
        boolean isOtherType = Clock.inferContentType(sourceInfo.uri, sourceInfo.mimeType) == 4;
        // Fails when a source has to be built but no provider was given, that is, a content type
        // other than 4 together with a null provider.
        ClockState.checkArgument(isOtherType || dataSourceProvider != null);
        BaseMediaSource mediaSource = isOtherType ? null : new ProgressiveSourceFactory(dataSourceProvider, Extractors.DEFAULT_FACTORY).createMediaSource(mediaEntry);
        // The renderers get no-op callbacks and outputs and a handler from
        // Clock.createHandler(null), since here they only feed the planner.
        PlaybackRenderer[] renderers = rendererFactory.createRenderers(Clock.createHandler(null), new NoOpProfileCallbacks(20), new Callback(21), new NoOpOutput(1), new NoOpOutput(2));
        // The element-by-element copy gives the planner its own array instead of the one the
        // factory returned.
        PlaybackRenderer[] rendererCopies = new PlaybackRenderer[renderers.length];
        for (int i2 = 0; i2 < renderers.length; i2++) {
            rendererCopies[i2] = renderers[i2];
        }
        this.player = new DownloadPlanner(mediaEntry, mediaSource, parameters, rendererCopies);
    }
}
