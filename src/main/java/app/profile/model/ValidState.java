package app.profile.model;

public final class ValidState extends InputState {
    /**
     * These are two separate instances that are never == to each other. Test the type, not the
     * identity.
     */
    public static final ValidState INSTANCE;
    public static final ValidState INSTANCE2;
    static {
        INSTANCE = new ValidState();
        INSTANCE2 = new ValidState();
    }
}
