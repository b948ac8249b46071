/*
 * Abstract base that implements Marker and declares no members.
 */
package app.marker2;

public abstract class AbstractMarker implements Marker {
}
