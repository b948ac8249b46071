package auth;

import android.content.SharedPreferences;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;
import com.zenvevio.authmanager.Credentials;

/**
 * The app's store of the signed-in member's credentials, kept in SharedPreferences under the keys the app
 * writes: access_token, refresh_token, email_id, has_vip_access, is_guest, has_active_licence.
 */
public class CredentialsManager {

    private final SharedPreferences prefs;

    public CredentialsManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /** Signed in as a member: an access token is stored and the session is not a guest's. */
    public boolean isLoggedIn() {
        String accessToken = prefs.getString("access_token", null);
        return accessToken != null && !accessToken.isEmpty() && !isGuest();
    }

    /** The user chose to go on as a guest. */
    public boolean isGuest() {
        return prefs.getBoolean("is_guest", false);
    }

    /** Nothing to refresh with: no refresh token is stored. */
    public boolean isRefreshNotNeeded() {
        String refreshToken = prefs.getString("refresh_token", null);
        return refreshToken == null || refreshToken.isEmpty();
    }

    /** The stored credentials, or null when no access token is stored. */
    public Credentials getCredentials() {
        String accessToken = prefs.getString("access_token", null);
        if (accessToken == null) {
            return null;
        }
        return new Credentials(accessToken, prefs.getString("refresh_token", null),
                prefs.getString("email_id", null), 0L, prefs.getString("user_name", null), null);
    }

    /** Forgets the stored credentials and the flags derived from them. */
    public void clear() {
        prefs.edit()
                .remove("access_token")
                .remove("refresh_token")
                .remove("email_id")
                .remove("has_vip_access")
                .remove("has_active_licence")
                .apply();
    }

    /**
     * Whether an access token grants a member's (not a guest's) access: it must decode as a JWT, and its
     * "type" claim, when present, must not be GUEST. A missing or undecodable token grants none.
     */
    public static boolean hasVipAccess(String token) {
        if (token == null || token.isEmpty()) {
            return false;
        }
        try {
            String type = new JWT(token).getClaim("type").asString();
            return !"GUEST".equalsIgnoreCase(type);
        } catch (DecodeException e) {
            return false;
        }
    }

    // Members the cast screens use.

    /** The preferences these credentials (and the cast screens' last content) are kept in. */
    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    // ---- Members the video page calls.

    /** No member is signed in: a guest, or no access token stored. */
    public boolean isLoggedOut() {
        return !isLoggedIn();
    }

    /** The signed-in account has a member's (not a guest's) access. */
    public boolean isEnabled() {
        return prefs.getBoolean("has_vip_access", false);
    }

    /** The member's licence (subscription) is active, as last read from the server. */
    public boolean isSubscriptionActive() {
        return prefs.getBoolean("has_active_licence", false);
    }

    // Members the welcome, sign-in and sign-up screens call.

    /** The same store under the names the screens use. */
    public SharedPreferences getPreferences() {
        return prefs;
    }

    /**
     * A guest who signs in from inside the app: the screens then go back to where the guest was and reload
     * the profile there, instead of opening the main screen anew.
     */
    public boolean requiresProfileLoad() {
        return isGuest();
    }

    /** The member's name as the app shows it (the greeting, analytics). */
    public void setDisplayName(String name) {
        prefs.edit().putString("user_name", name).apply();
    }

    public void setUserName(String name) {
        setDisplayName(name);
    }

    /** The member's id: the subject of the stored access token, or "" when none is stored or it can't be read. */
    public String getUserId() {
        String token = prefs.getString("access_token", null);
        if (token == null || token.isEmpty()) {
            return "";
        }
        try {
            String subject = new JWT(token).getSubject();
            return subject == null ? "" : subject;
        } catch (DecodeException e) {
            return "";
        }
    }

    /** Counts the sign-up submissions made on this device (key registration_attempts). */
    public void trackSubmitAttempt() {
        prefs.edit().putInt("registration_attempts", prefs.getInt("registration_attempts", 0) + 1).apply();
    }

    /** The developer settings switch (key dev_settings). */
    public void updateDevSettings(boolean enabled) {
        prefs.edit().putBoolean("dev_settings", enabled).apply();
    }

    // Members the content mappers call.

    /** The member's licence (subscription) is active, as last read from the server (key has_active_licence). */
    public boolean isSubscribed() {
        return prefs.getBoolean("has_active_licence", false);
    }

    public boolean hasSubscription() {
        return isSubscribed();
    }

    // Members the profile, settings and billing screens call.

    /** The licence status stored at sign-in (key has_active_licence). */
    public boolean currentStatus() {
        return isSubscribed();
    }

    /** The stored access token has expired (or none is stored, or it can't be read). */
    public boolean isExpired() {
        String token = prefs.getString("access_token", null);
        if (token == null || token.isEmpty()) {
            return true;
        }
        try {
            return new JWT(token).isExpired(0);
        } catch (DecodeException e) {
            return true;
        }
    }

    // Members the lifestyle and nutrition screens call.

    /** The member's subscription (licence) is active, as last read from the server (key has_active_licence). */
    public boolean hasActiveSubscription() {
        return isSubscribed();
    }

    /** A signed-in member (not a guest) whose subscription is not active. */
    public boolean isSubscriptionExpired() {
        return !isGuest() && !hasActiveSubscription();
    }
}
