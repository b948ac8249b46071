/*
 * Immutable bundle describing one subtitle request: cache key, format code, locale, MIME type,
 * source URL and label, along with the Session that carries it out.
 */
package app.download;

import app.reactive.Operation;
import app.reactive.operators.Session;

import java.util.Locale;

public final class SubtitleRequest {
    public final String cacheKey;
    public final int format;
    public final String label;
    public final Operation operation;
    public final Locale locale;
    public final String mimeType;
    public final String sourceUrl;

    public SubtitleRequest(String cacheKey, int format, Locale locale, String mimeType, String sourceUrl, String label, Session session) {
        // The session is the last constructor argument but is stored as its Operation supertype.
        this.operation = session;
        this.cacheKey = cacheKey;
        this.format = format;
        this.locale = locale;
        this.mimeType = mimeType;
        this.sourceUrl = sourceUrl;
        this.label = label;
    }
}
