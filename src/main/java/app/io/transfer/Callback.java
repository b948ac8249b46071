/*
 * Empty callback interface; the dispatcher in this package implements it.
 */
package app.io.transfer;

public interface Callback {
}
