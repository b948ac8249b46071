package registration.ui;

import com.zenvevio.auth.registration.RegistrationViewModel;

import app.web.IterableApi;

import app.profile.model.AnalyticsEventType;

import kotlinx.coroutines.zzad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the signup events for the view model. create ignores its receiver, so no scope is kept.
 */
public final class SignupAnalyticsCoroutine extends Aa.zzj implements Ha.zzc {
    public final RegistrationViewModel this$0;

    public SignupAnalyticsCoroutine(RegistrationViewModel registrationViewModel, ya.zzd continuation) {
        this.this$0 = registrationViewModel;
        super(2, continuation);
    }

    @Override
    public final ya.zzd create(Object obj, ya.zzd continuation) {
        return new SignupAnalyticsCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SignupAnalyticsCoroutine) create((zzad) obj, (ya.zzd) continuation)).invokeSuspend(ua.zzo.zza);
    }

    @Override
    public final Object invokeSuspend(Object Unit) {
        za.zza coroutineSingletons = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy(Unit);
        IterableApi iterableApi = this.this$0.iterableApi;
        // The email is set on IterableApi before either event is tracked.
        iterableApi.setEmail((String) ((ua.zze) this.this$0.emailState.getValue()).zza);
        try {
            // The newsletter event is only sent when the user opted in.
            if (((Boolean) ((ua.zze) this.this$0.marketingOptInState.getValue()).zzb).booleanValue()) {
                // The newsletter payload carries only email and platform.
                JSONObject jSONObject = new JSONObject();
                RegistrationViewModel registrationViewModel = this.this$0;
                jSONObject.put("email", ((ua.zze) registrationViewModel.emailState.getValue()).zza);
                jSONObject.put("platform", "Android");
                IterableApi iterableApi2 = registrationViewModel.iterableApi;
                AnalyticsEventType analyticsEventType = AnalyticsEventType.SIGNUP;
                iterableApi2.trackEvent("user_newsletter_signup", jSONObject);
            }
            // The account-signup event is sent whether or not the user opted in.
            JSONObject jSONObject2 = new JSONObject();
            RegistrationViewModel registrationViewModel2 = this.this$0;
            RegistrationViewModel registrationViewModel3 = registrationViewModel2;
            jSONObject2.put("email", ((ua.zze) registrationViewModel3.emailState.getValue()).zza);
            jSONObject2.put("name", ((ua.zze) registrationViewModel3.firstNameState.getValue()).zza);
            jSONObject2.put("user_id", registrationViewModel3.tracker.getUserId());
            // New accounts are always reported as neither active nor cancelled.
            jSONObject2.put("Active", false);
            jSONObject2.put("Cancelled", false);
            jSONObject2.put("ipAddress", registrationViewModel3.ipAddress);
            jSONObject2.put("platform", "Android");
            // The tracker's user name comes from the first-name state, the same value sent as
            // "name".
            registrationViewModel3.tracker.setUserName((String) ((ua.zze) registrationViewModel3.firstNameState.getValue()).zza);
            IterableApi iterableApi3 = registrationViewModel3.iterableApi;
            AnalyticsEventType analyticsEventType2 = AnalyticsEventType.SIGNUP;
            iterableApi3.trackEvent("user_account_signup", jSONObject2);
        } catch (JSONException e) {
            // A JSONException stops the block before any later trackEvent call and is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        return ua.zzo.zza;
    }
}
