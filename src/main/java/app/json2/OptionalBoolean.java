/*
 * Three-state boolean: TRUE_VALUE and FALSE_VALUE wrap Boolean values, while ABSENT wraps null to
 * mean no setting.
 */
package app.json2;

public final class OptionalBoolean {
    public static final OptionalBoolean TRUE_VALUE = new OptionalBoolean(Boolean.TRUE);
    public static final OptionalBoolean FALSE_VALUE = new OptionalBoolean(Boolean.FALSE);
    public static final OptionalBoolean ABSENT = new OptionalBoolean(null);
    public final Boolean value;

    public OptionalBoolean(Boolean bool) {
        this.value = bool;
    }
}
