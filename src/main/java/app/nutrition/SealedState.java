/*
 * Empty abstract base type with no members, extended by IdleState.
 */
package app.nutrition;

public abstract class SealedState {
}
