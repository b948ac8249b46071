/*
 * Source that reports its MIME type and position, and writes itself into a ByteSink.
 */
package extractor;

import bytes.ByteSink;

public interface StreamSource {
    String getMimeType();

    public long getPosition();

    void attachTo(ByteSink sink);
}
