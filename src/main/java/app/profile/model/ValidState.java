package app.profile.model;

public final class ValidState extends InputState {
    /**
     * These are two separate instances that are never == to each other. Test the type, not the
     * identity.
     */
    public static final ValidState INSTANCE;
    public static final ValidState INSTANCE2;
    /** The states under the names the forms use: idle (not yet checked) and valid. */
    public static final ValidState idle;
    public static final ValidState valid;
    static {
        INSTANCE = new ValidState();
        INSTANCE2 = new ValidState();
        idle = INSTANCE;
        valid = INSTANCE2;
    }
}
