/*
 * Holds a shared static array of thirteen integer ids.
 */
package app.callbacks;

public abstract class AttributeIds {
    public static final int[] attrIds = {2130968793, 2130968985, 2130969594, 2130969595, 2130969597, 2130969599,
            2130969600, 2130969601, 2130969604, 2130969607, 2130969608, 2130969611, 2130969816};

}
