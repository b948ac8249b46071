package app.home;

/**
 * A content type that has no data, exposed as a single shared instance.
 */
public final class EmptyContent extends ContentBase {
    /**
     * Shared instance, so an empty value can be detected by an identity check.
     */
    public static final EmptyContent EMPTY = new EmptyContent();
}
