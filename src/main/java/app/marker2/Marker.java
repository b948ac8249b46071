/*
 * Empty interface; NoOpMarker and AbstractMarker implement it without adding methods.
 */
package app.marker2;

public interface Marker {
}
