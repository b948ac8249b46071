/*
 * Records a login with the Iterable SDK: it sets the user email from the view model's username
 * state, then tracks a user_account_login event with a JSON payload. invoke builds a fresh
 * instance through create and runs invokeSuspend once. The body has no suspension point, so all
 * the work finishes before invoke returns.
 */
package app.login;

import app.profile.model.AnalyticsEventType;
import com.zenvevio.auth.login.LoginViewModel;
import com.iterable.iterableapi.IterableApi;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.json.JSONException;
import org.json.JSONObject;

// Sets the tracked email and sends the login event.
public final class LoginAnalyticsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the view model that supplies the Iterable client, the username state, the tracker and
     * the IP address.
     */
    public final LoginViewModel name;
    public final boolean active;

    public LoginAnalyticsTask(LoginViewModel viewModel, boolean active, Continuation continuation) {
        super(2, continuation);
        this.name = viewModel;
        this.active = active;
    }

    @Override
    public final Continuation create(Object $result, Continuation continuation) {
        return new LoginAnalyticsTask(this.name, this.active, continuation);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        LoginAnalyticsTask result = (LoginAnalyticsTask) create((CoroutineScope) a, (Continuation) b);
        Unit unit = Unit.INSTANCE;
        result.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failure, that failure is rethrown here before any
        // tracking happens.
        kotlin.ResultKt.throwOnFailure($result);

        LoginViewModel vm = this.name;
        IterableApi api = vm.getIterableApi();
        // Runs before track, so the email from username is already set when the event is sent;
        // both read the same state.
        api.setEmail((String) ((Pair) vm.getUsername().getValue()).getFirst());

        JSONObject json = new JSONObject();
        try {
            json.put("email", ((Pair) vm.getUsername().getValue()).getFirst());
            // name is always empty and Cancelled always false; only Active comes from the caller.
            json.put("name", "");
            json.put("Active", this.active);
            json.put("user_id", vm.getTracker().getUserId());
            json.put("Cancelled", false);
            json.put("ipAddress", vm.getIpAddress());
            json.put("platform", "Android");
        } catch (JSONException e) {
            // A put failure becomes an unchecked exception, so no event is tracked with a partial
            // payload.
            throw new IllegalStateException(e);
        }

        IterableApi api2 = vm.getIterableApi();
        AnalyticsEventType event = AnalyticsEventType.SIGNUP;
        api2.track("user_account_login", json);
        return Unit.INSTANCE;
    }
}
