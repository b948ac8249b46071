/*
 * Single-method callback that receives a request's result as a string.
 */
package app.web;

public interface Callback {
    void onResult(final String result);
}
