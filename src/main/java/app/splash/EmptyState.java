/*
 * Member-free BaseState subtype shared through the single instance field.
 */
package app.splash;

public final class EmptyState extends BaseState {
   public static final EmptyState instance = new EmptyState();
}
