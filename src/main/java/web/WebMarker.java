package web;

/**
 * Marker interface that the application class implements; it declares no methods.
 */
public interface WebMarker {
}
