/*
 * Stateless SealedState subtype; INSTANCE offers one shared, eagerly created value.
 */
package app.nutrition;

public final class IdleState extends SealedState {
    public static final IdleState INSTANCE = new IdleState();
}
