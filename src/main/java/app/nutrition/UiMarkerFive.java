/*
 * Declares no members, so implementing it adds no obligations.
 */
package app.nutrition;

public interface UiMarkerFive {
}
