/*
 * Interface that declares no members and serves only as a type.
 */
package app.model;

public interface Marker {

}
