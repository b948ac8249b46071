package app.profile;

/**
 * Has no members; implementers need supply nothing.
 */
public interface ProfileSettingActions {
}
