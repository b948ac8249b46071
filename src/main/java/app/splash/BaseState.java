/*
 * Abstract root with no members for the splash state types.
 */
package app.splash;

public abstract class BaseState {
}
