/*
 * Empty interface that declares no methods for implementers to provide.
 */
package app.profile;

public interface ReferralActions {
}
