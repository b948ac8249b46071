package app.theme;

/**
 * Abstract so it cannot be instantiated; it only holds the static id table.
 */
public abstract class ThemeAttrs {
    // Attribute ids of a styleable: framework ids first, then the app's own.
    public static final int[] attrIds = {16843071, 16843072, 2130969065, 2130969066, 2130969384};
}
