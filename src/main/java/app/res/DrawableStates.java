/*
 * Two constant int arrays; the short one is the full one with its middle value removed.
 */
package app.res;

public abstract class DrawableStates {
    // android:name, android:id, android:tag
    public static final int[] stateSetFull = {16842755, 16842960, 16842961};
    // android:name, android:tag
    public static final int[] stateSetShort = {16842755, 16842961};
}
