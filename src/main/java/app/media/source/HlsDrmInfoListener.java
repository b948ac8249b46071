/*
 * Playlist listener that scans the loaded HLS tags for key tags of one key format, collects their
 * key IDs and sends them as an X-DRM-INFO request header. The media source factory sets playlist
 * and drmHeaders and clears drmInfoSent before use. Until both are set, or after the header has
 * been written, zza returns at once. zzb never requests a retry.
 */
package app.media.source;

import B.zzw;

import F3.zzi;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.net.RequestHeaders;
import app.pssh.PsshUtil;

import v4.zzc;
import v4.zzn;
import v4.zzq;

public final class HlsDrmInfoListener implements zzq {
    /**
     * group() returns the whole match, so for a tag containing KEYFORMAT="abc" the result includes
     * the KEYFORMAT= prefix and the quotes.
     */
    public static final Pattern KEY_FORMAT_PATTERN = Pattern.compile("(KEYFORMAT=([-:\"\\w])+)");
    public static final Pattern KEY_ID_PATTERN = Pattern.compile("(KEYID=\\w+)");
    public zzc playlist;
    public RequestHeaders drmHeaders;

    public boolean drmInfoSent = false;
    @Override
    public final void zza() {

        if (playlist == null || drmHeaders == null || drmInfoSent) {
            return;
        }

        zzn manifest = playlist.zzak;
        // With no manifest loaded yet, drmInfoSent stays false, so a later callback tries again.
        if (manifest == null) {
            K4.zzb.zzt();
            return;
        }
        String keyIds = "";
        var kid = new ArrayList<String>();
        for (String tag : (List<String>) manifest.zzb) {
            if (tag.startsWith("#EXT-X-KEY:")) {
                Matcher formatMatcher = KEY_FORMAT_PATTERN.matcher(tag);
                String format = formatMatcher.find() ? formatMatcher.group() : "";
                // Only key tags whose KEYFORMAT text contains the lowercase string form of zzi.zzd
                // contribute key IDs.
                if (format.toLowerCase().contains(zzi.zzd.toString())) {
                    Matcher keyIdMatcher = KEY_ID_PATTERN.matcher(tag);
                    if (keyIdMatcher.find()) {
                        String keyId = keyIdMatcher.group();
                        // For KEYID=0x1234 the stored ID is 1234. An ID without the 0x prefix
                        // keeps its KEYID= text.
                        keyId = keyId.replace("KEYID=0x", "");
                        kid.add(keyId);
                        keyIds = keyIds.length() != 0 ? keyIds + ", " + keyId : keyId;
                    }
                }
            }
        }
        // The header is written and marked as sent only if at least one key ID was found;
        // otherwise the next callback scans again.
        if (!kid.isEmpty()) {
            String drmInfo = PsshUtil.buildKeyIdsData(PsshUtil.encodeUuid(zzi.zzd), kid);
            drmHeaders.putHeader("X-DRM-INFO", drmInfo);
            drmInfoSent = true;
        }
    }

    @Override
    public final boolean zzb(
            Uri playlistUrl, zzw loadErrorInfo, boolean forceRetry) {
        return false;
    }
}
