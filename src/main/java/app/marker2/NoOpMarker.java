/*
 * Stateless Marker implementation shared through the single INSTANCE.
 */
package app.marker2;

public final class NoOpMarker implements Marker {
    public static final NoOpMarker INSTANCE = new NoOpMarker();
}
