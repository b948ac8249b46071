package app.styleable;

/**
 * This holds only a static table and is abstract so it cannot be instantiated directly.
 */
public abstract class StyleableAttributes {
    // Attribute resource ids; the first three are framework attributes.
    public static final int[] attributeIds = {
            16842948,
            16842987,
            16842993,
            2130969075,
            2130969076,
            2130969077,
            2130969078,
            2130969079,
            2130969235,
            2130969541,
            2130969631,
            2130969656
    };
}
