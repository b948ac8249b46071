/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.login;

public interface LoginListener {
}
