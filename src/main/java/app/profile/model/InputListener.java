/*
 * One-method callback that receives a field's new text as a String.
 */
package app.profile.model;

public interface InputListener {
    void onInputChanged(String value);
}
