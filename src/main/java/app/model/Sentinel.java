/*
 * Provides two separate shared instances of this T2.zzn subclass, EMPTY and DEFAULT.
 */
package app.model;

public final class Sentinel extends T2.zzn {
    public static final Sentinel EMPTY = new Sentinel();
    public static final Sentinel DEFAULT = new Sentinel();
}
