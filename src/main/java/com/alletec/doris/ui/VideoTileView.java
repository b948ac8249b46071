/*
 * A deprecated tile view. Its constructor builds clientBuilder with a custom trust manager and
 * hostname verifier, then sets up imageLoader with a listener and a MultiCallbackAdapter wrapping
 * the resulting client. It then inflates view_video_tile and fails fast if a required child is
 * missing.
 */
package com.alletec.doris.ui;

import app.callbacks.CustomHostnameVerifier;
import app.callbacks.CustomTrustManager;
import app.callbacks.ImageLoadListener;

import app.model.VideoTile;

import F9.zzv;

import app.callback2.MultiCallbackAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fc.zzad;
import fc.zzae;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

@Deprecated
public class VideoTileView extends ConstraintLayout {

    public VideoTileView(final Context context, final @Nullable AttributeSet attrs) {
        super(context, attrs, 0, 0);
        final zzad clientBuilder = new zzad();
        try {
            final X509TrustManager trustManager = new CustomTrustManager(0);
            // An "SSL" context is created and initialised with the custom trust manager alone and
            // no key managers. Its socket factory and that trust manager are handed to
            // clientBuilder together.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
            clientBuilder.zze(sslContext.getSocketFactory(), trustManager);
            clientBuilder.zzc(new CustomHostnameVerifier());
        } catch (Exception e) {
            // Any checked failure while setting up the TLS context is rethrown unchecked, so
            // constructing the view fails.
            throw new RuntimeException(e);
        }
        final zzae client = new zzae(clientBuilder);
        final zzv imageLoader = new zzv(context);
        imageLoader.zza = false;
        // Both the listener and the downloader may be set only once; a value already present makes
        // construction throw IllegalStateException.
        if (imageLoader.zzf != null) {
            throw new IllegalStateException("Listener already set.");
        }
        imageLoader.zzf = new ImageLoadListener(0);
        if (imageLoader.zzc != null) {
            throw new IllegalStateException("Downloader already set.");
        }
        imageLoader.zzc = new MultiCallbackAdapter(12, client);
        imageLoader.zza();
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // a single child of this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_video_tile, this, false);
        this.addView(view);
        // Every required child view must be present in the inflated layout
        int missingId = R.id.videoTileDuration;
        if (view.findViewById(R.id.videoTileDuration) != null) {
            missingId = R.id.videoTileImage;
            ImageView videoTileImage = view.findViewById(R.id.videoTileImage);
            if (videoTileImage != null) {
                missingId = R.id.videoTileTitle;
                if (view.findViewById(R.id.videoTileTitle) != null) {
                    // FOCUS_AFTER_DESCENDANTS lets the tile itself take focus only when no
                    // descendant accepts it.
                    setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                    videoTileImage.setMaxWidth(500);
                    videoTileImage.setMaxHeight(200);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public @Nullable
    VideoTile getVideoTile() {
        return null;
    }

    public void setVideoTile(@Nullable final VideoTile videoTile) {
        throw null;
    }


}
