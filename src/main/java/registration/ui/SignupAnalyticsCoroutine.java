/*
 * Reports a completed signup to the Iterable SDK using values read from the registration view
 * model's state flows when the coroutine runs. It first sets the email on the IterableApi. If the
 * marketing opt-in flag is true, it tracks a newsletter event with the email and platform. It then
 * always stores the first name on the tracker and tracks an account event carrying email, name,
 * tracker user id, two false status flags, IP address and platform. A JSONException from building
 * either payload is rethrown as IllegalStateException, which ends the coroutine with that failure.
 * Edits made to the fields after this runs are not included.
 */
package registration.ui;

import com.zenvevio.auth.registration.RegistrationViewModel;

import com.iterable.iterableapi.IterableApi;

import app.profile.model.AnalyticsEventType;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignupAnalyticsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The view model supplies the state flows, the IterableApi, the tracker and the IP address.
     */
    public final RegistrationViewModel this$0;

    public SignupAnalyticsCoroutine(RegistrationViewModel registrationViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = registrationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; this lambda keeps no reference to it.
        return new SignupAnalyticsCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SignupAnalyticsCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object Unit) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(Unit);
        IterableApi iterableApi = this.this$0.getIterableApi();
        // The email is set before either track call, and outside the try, so it is applied even if
        // building a payload later fails.
        iterableApi.setEmail((String) ((Pair) this.this$0.getEmailState().getValue()).getFirst());
        try {
            // The newsletter event is only sent when the user opted in.
            if (((Boolean) ((Pair) this.this$0.getMarketingOptInState().getValue()).getSecond()).booleanValue()) {
                JSONObject jSONObject = new JSONObject();
                RegistrationViewModel registrationViewModel = this.this$0;
                jSONObject.put("email", ((Pair) registrationViewModel.getEmailState().getValue()).getFirst());
                jSONObject.put("platform", "Android");
                IterableApi iterableApi2 = registrationViewModel.getIterableApi();
                AnalyticsEventType analyticsEventType = AnalyticsEventType.SIGNUP;
                iterableApi2.track("user_newsletter_signup", jSONObject);
            }
            // The account payload is built after the newsletter event is sent; a failure here
            // leaves that earlier event already tracked.
            JSONObject jSONObject2 = new JSONObject();
            RegistrationViewModel registrationViewModel2 = this.this$0;
            RegistrationViewModel registrationViewModel3 = registrationViewModel2;
            jSONObject2.put("email", ((Pair) registrationViewModel3.getEmailState().getValue()).getFirst());
            jSONObject2.put("name", ((Pair) registrationViewModel3.getFirstNameState().getValue()).getFirst());
            jSONObject2.put("user_id", registrationViewModel3.getTracker().getUserId());
            // Both status flags are always sent as false for a new signup.
            jSONObject2.put("Active", false);
            jSONObject2.put("Cancelled", false);
            jSONObject2.put("ipAddress", registrationViewModel3.getIpAddress());
            jSONObject2.put("platform", "Android");
            // The tracker's user name is set whatever the opt-in flag, and before the account
            // event is tracked.
            registrationViewModel3.getTracker().setUserName((String) ((Pair) registrationViewModel3.getFirstNameState().getValue()).getFirst());
            IterableApi iterableApi3 = registrationViewModel3.getIterableApi();
            AnalyticsEventType analyticsEventType2 = AnalyticsEventType.SIGNUP;
            iterableApi3.track("user_account_signup", jSONObject2);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
