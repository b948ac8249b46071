/*
 * Reads the whole resource at a ThumbnailRequest's URL into a byte array, running as a
 * TimeSyncHandler task. The constructor turns the URL into a fixed RequestSpec. load opens the
 * source, fills a buffer until read returns -1, trims the buffer, and closes the source whether or
 * not reading succeeds. cancelLoad does nothing.
 */
package hls;

import upstream.ByteSource;
import upstream.RequestSpec;
import upstream.TimeSyncHandler;

import common.ClockState;

import helpers.FragmentNavHelper;

import android.net.Uri;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class PlaylistDownloader implements TimeSyncHandler {
    public byte[] data;
    public final ByteSource dataSource;
    public final RequestSpec dataSpecHolder;
    public final ThumbnailRequest source;

    @Override
    public final void cancelLoad() {
    }

    public PlaylistDownloader(ThumbnailRequest request, ByteSource dataSource) {
        this.source = request;
        this.dataSource = dataSource;
        Map<String, String> emptyMap = Collections.emptyMap();
        Uri uri = Uri.parse(request.getUrl());
        ClockState.checkNotNull(uri, "The uri must be set.");
        this.dataSpecHolder = new RequestSpec(uri, 0L, 1, null, emptyMap, null, 0L, -1L, null, 1, null);
    }

    @Override
    public final void load() throws IOException {
        ByteSource reader = this.dataSource;
        try {
            reader.open(this.dataSpecHolder);
            int i = 0;
            int i2 = 0;
            while (i != -1) {
                byte[] buffer = this.data;
                if (buffer == null) {
                    this.data = new byte[4096];
                } else if (i2 == buffer.length) {
                    byte[] full = this.data;
                    this.data = Arrays.copyOf(full, full.length * 2);
                }
                byte[] target = this.data;
                i = reader.read(target, i2, target.length - i2);
                if (i != -1) {
                    i2 += i;
                }
            }
            this.data = Arrays.copyOf(this.data, i2);
        } finally {
            FragmentNavHelper.closeQuietly(reader);
        }
    }
}
