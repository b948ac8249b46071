package app.profile;

/**
 * Has no members; implementers need supply nothing.
 */
public interface ProfileSettingActions {

    /** Shows a dialog with [message] as title and [alternativeMessage] as text; closing opens the main screen when isError. */
    void showSubsDialog(String message, String alternativeMessage, boolean isError);
}
