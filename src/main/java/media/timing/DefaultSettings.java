/*
 * Holds one shared FlaggedValue constant, built once, whose value is null and whose flag is set.
 */
package media.timing;

public abstract class DefaultSettings {
    public static final FlaggedValue DEFAULT;

    static {
        FlaggedValue fv = new FlaggedValue();
        fv.value = null;
        fv.flag = true;
        DEFAULT = fv;
    }
}
