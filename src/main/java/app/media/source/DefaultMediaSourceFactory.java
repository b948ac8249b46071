/*
 * Builds a playable source for a media item by choosing a per-content-type factory from a
 * registry, then adding this factory's defaults and DRM handling. The constructor binds the
 * registry to the given data source factory and leaves every live-offset and speed default at its
 * unset marker. Each zza call fills in unset live settings on the item and lazily creates and
 * registers a KeysetBuilder. It then attaches DRM headers to the DASH factory or, once the source
 * exists, a playlist listener to HLS, and merges one side source per subtitle configuration. zzb
 * and zzc pass their argument to the registry so that later sources use it.
 */
package app.media.source;

import F3.zzas;
import F3.zzay;
import F3.zzaz;
import F3.zzbd;
import F3.zzbe;

import I4.zzi;
import I4.zzv;

import K3.zzp;

import K4.zzah;

import P3.zzj;

import android.content.Context;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import n.zzds;

import app.mediasource.zzai;
import app.mediasource.zzw;

import app.dash.ScalarContext;
import app.drm.KeysetBuilder;
import app.net.RequestHeaders;
import app.player2.PlayerFlags;

import media.timing.DefaultSettings;

import t4.zzc;
import t4.zzn;

public final class DefaultMediaSourceFactory implements zzw {

  public final Context context;
  public final zzi dataSourceFactory;
  public final zzds factoryRegistry;

  public final long startPositionUs;
  public final long liveTargetOffsetUs;
  public final long liveMinOffsetUs;
  public final float maxSpeed;
  public final float minSpeed;

  public zzv loadErrorPolicy;
  public KeysetBuilder drmManager;
  public final HlsDrmInfoListener drmInfoListener;
  public zzc keyListener;

  public DefaultMediaSourceFactory(Context context, zzi dataSourceFactory) {
    this.context = context;
    this.dataSourceFactory = dataSourceFactory;
    factoryRegistry = new zzds(new zzj());
    // The registry's two maps are cleared only when the given data source factory differs from the
    // one it already holds.
    if (dataSourceFactory != factoryRegistry.zze) {
      factoryRegistry.zze = dataSourceFactory;
      ((HashMap<?, ?>) factoryRegistry.zzb).clear();
      ((HashMap<?, ?>) factoryRegistry.zzd).clear();
    }
    // Unset time and rate values.
    startPositionUs = -9223372036854775807L;
    liveTargetOffsetUs = -9223372036854775807L;
    liveMinOffsetUs = -9223372036854775807L;
    maxSpeed = -3.4028235E38F;
    minSpeed = -3.4028235E38F;
    drmInfoListener = new HlsDrmInfoListener();
  }

  @Override
  public final n4.zza zza(zzbe mediaItem) {
    Objects.requireNonNull(mediaItem.zzb_2);
    String scheme = mediaItem.zzb_2.zza.getScheme();

    // The casts below show that type 0 takes the DASH path and type 2 the HLS path.
    int type = zzah.zzag(mediaItem.zzb_2.zza, mediaItem.zzb_2.zzb);
    if (scheme != null && scheme.equals("ssai")) {
      throw null;
    }
    zzds factoryRegistry = this.factoryRegistry;
    zzw mediaSourceFactory = factoryRegistry.zzb(type);
    K4.zzb.zzo(
        mediaSourceFactory,
        "No suitable media source factory found for content type: " + type);
    // The key listener is created at most once per factory, on the first HLS item while the flag
    // is set; after that keyListener is non-null and the assignment is skipped.
    if (type == 2 && PlayerFlags.FLAGS.enableKeyTracker && keyListener == null) {
      keyListener = new zzc(false);
      ((HlsMediaSource.Factory) mediaSourceFactory).zzb_2 = keyListener;
    }

    {
      // Fill in the live configuration values that the media item leaves unset with the
      // factory's values.
      zzaz liveConfiguration = mediaItem.zzc;
      zzay liveConfigurationBuilder = liveConfiguration.zza();
      // The constructor leaves all five factory values at the same unset markers. So for an item
      // whose start position is unset, the copy writes that marker back and the config compares
      // equal to the original.
      if (liveConfiguration.zza == -9223372036854775807L) {
        liveConfigurationBuilder.zza = startPositionUs;
      }
      if (liveConfiguration.zzd == -3.4028235E38F) {
        liveConfigurationBuilder.zzd = maxSpeed;
      }
      if (liveConfiguration.zze == -3.4028235E38F) {
        liveConfigurationBuilder.zze = minSpeed;
      }
      if (liveConfiguration.zzb == -9223372036854775807L) {
        liveConfigurationBuilder.zzb = liveTargetOffsetUs;
      }
      if (liveConfiguration.zzc == -9223372036854775807L) {
        liveConfigurationBuilder.zzc = liveMinOffsetUs;
      }
      zzaz updatedLiveConfiguration = liveConfigurationBuilder.zza();
      // The item is rebuilt only when at least one live value actually changed; otherwise the
      // caller's item is passed on unchanged.
      if (!updatedLiveConfiguration.equals(liveConfiguration)) {
        zzas mediaItemBuilder = mediaItem.zza();
        mediaItemBuilder.zzk = updatedLiveConfiguration.zza();
        mediaItem = mediaItemBuilder.zza();
      }
    }
    // The DRM manager is created on the first call and reused. It is registered through the same
    // registry method that zzc uses.
    if (drmManager == null) {
      KeysetBuilder drmSessionManager = new KeysetBuilder(context, 12);
      drmSessionManager.keyProvider = null;
      this.drmManager = drmSessionManager;
      factoryRegistry.zzf(drmSessionManager);
    }
    RequestHeaders drmHeaders = null;
    // DRM headers exist only when the global setting is on and configure() leaves drmHeaders
    // non-null. The DASH factory must receive its ScalarContext before the source is built from it
    // below.
    if (DefaultSettings.DEFAULT.drmEnabled) {
      drmManager.configure(mediaItem);
      drmHeaders = (RequestHeaders) drmManager.drmHeaders;
      if (drmHeaders != null && type == 0) {
        ((DashMediaSource.Factory) mediaSourceFactory).zzg = new ScalarContext(
                mediaItem.zzb_2.zzc.zza, drmHeaders);
      }
    }
    n4.zza mediaSource = mediaSourceFactory.zza(mediaItem);
      // One listener is shared across HLS sources. Each call adds it to the new source's playlist
      // list, retargets its playlist and headers, and clears drmInfoSent so that it sends the
      // header again for this playlist.
      if (drmHeaders != null && type == 2) {
          var s = (zzn) mediaSource;
          s.zzq.zzad.add(drmInfoListener);
          drmInfoListener.playlist = s.zzq;
          drmInfoListener.drmHeaders  = drmHeaders;
          drmInfoListener.drmInfoSent = false;
      }

    List<zzbd> subtitleConfigurations =
        mediaItem.zzb_2.zzf;
    // The main source goes at index 0 and subtitle i at index i + 1; for example, two subtitle
    // configurations give an array of three sources merged into one.
    if (!subtitleConfigurations.isEmpty()) {
      // Build the MediaSources.
      n4.zza[] mediaSources =
          new n4.zza[subtitleConfigurations.size() + 1];
      mediaSources[0] = mediaSource;
      for (int i = 0; i < subtitleConfigurations.size(); i++) {
        zzi dataSourceFactory = this.dataSourceFactory;
        // getClass() throws NullPointerException on a null factory before any subtitle source is
        // built.
        dataSourceFactory.getClass();
        zzv loadErrorPolicy = this.loadErrorPolicy;
        // Without a configured policy, each subtitle gets a fresh zzv(0); the field itself stays
        // null.
        if (loadErrorPolicy == null) {
          loadErrorPolicy = new zzv(0);
        }
        mediaSources[i + 1] =
                new n4.zzbd(subtitleConfigurations.get(i), dataSourceFactory, loadErrorPolicy);
      }
      mediaSource = new zzai(mediaSources);
    }

    // The possibly rebuilt item is passed along with the final, possibly merged, source.
    return n4.zzj.zze(mediaItem, mediaSource);
  }

  @Override
  public final zzw zzb(zzv loadErrorPolicy) {
    // Null is no longer replaced by a default policy, as the message states. The policy is kept
    // locally for subtitle sources and also passed to the registry.
    K4.zzb.zzl(
        loadErrorPolicy,
        "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by"
            + " instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass"
            + " an instance in order to retain the old behavior.");
    this.loadErrorPolicy = loadErrorPolicy;
    factoryRegistry.zzg(loadErrorPolicy);
    return this;
  }

  @Override
  public final zzw zzc(zzp drmSessionManagerProvider) {
    K4.zzb.zzl(
        drmSessionManagerProvider,
        "MediaSource.Factory#setDrmSessionManagerProvider no longer handles null by"
            + " instantiating a new DefaultDrmSessionManagerProvider. Explicitly construct and pass"
            + " an instance in order to retain the old behavior.");
    // Only the registry receives the provider; the call returns this for chaining.
    factoryRegistry.zzf(drmSessionManagerProvider);
    return this;
  }
}
