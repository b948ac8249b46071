/*
 * Pairs a Uri with a cacheable flag as a key compared on both fields. hashCode is the Uri hash
 * times 31, plus 1 when cacheable, and a null uri makes equals and hashCode throw.
 */
package work;

import android.net.Uri;

public final class UriRequestKey {
    public final boolean cacheable;
    public final Uri uri;

    public UriRequestKey(Uri uri, boolean cacheable) {
        this.uri = uri;
        this.cacheable = cacheable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || UriRequestKey.class != obj.getClass()) {
            return false;
        }
        UriRequestKey other = (UriRequestKey) obj;
        if (this.cacheable != other.cacheable || !this.uri.equals(other.uri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.uri.hashCode() * 31) + (!this.cacheable ? 0 : 1);
    }
}
