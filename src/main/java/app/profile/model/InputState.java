/*
 * Abstract base with no members; ValidState and InvalidItem are its subtypes.
 */
package app.profile.model;

public abstract class InputState {
}
