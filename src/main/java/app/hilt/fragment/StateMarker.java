/*
 * Declares StateMarker, an empty interface, so implementing it adds no methods.
 */
package app.hilt.fragment;

public interface StateMarker {}
