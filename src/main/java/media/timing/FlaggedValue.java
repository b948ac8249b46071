/*
 * Mutable pair of a string and a boolean flag, with public fields and an empty constructor.
 */
package media.timing;

public final class FlaggedValue {
    public String value;
    public boolean flag;

    public FlaggedValue(boolean flag, String value) {
        this.flag = flag;
        this.value = value;
    }

    public FlaggedValue() {
    }
}
