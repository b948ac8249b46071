package app.login;

import app.profile.model.AnalyticsEventType;
import com.zenvevio.auth.login.LoginViewModel;
import kotlinx.coroutines.zzad;
import org.json.JSONException;
import org.json.JSONObject;

// Sets the tracked email and sends the login event.
public final class LoginAnalyticsTask extends Aa.zzj implements Ha.zzc {
    public final LoginViewModel name;
    public final boolean active;

    public LoginAnalyticsTask(LoginViewModel viewModel, boolean active, ya.zzd continuation) {
        super(2, continuation);
        this.name = viewModel;
        this.active = active;
    }

    @Override
    public final ya.zzd create(Object $result, ya.zzd continuation) {
        // The receiver is ignored; only the view model and the active flag carry over.
        return new LoginAnalyticsTask(this.name, this.active, continuation);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        LoginAnalyticsTask result = (LoginAnalyticsTask) create((zzad) a, (ya.zzd) b);
        ua.zzo unit = ua.zzo.zza;
        result.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        za.zza suspended = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy($result);

        LoginViewModel vm = this.name;
        H7.zzh api = vm.iterableApi;
        // Runs before zzj, so the email from usernameState is already set when the event is sent;
        // both read the same state.
        api.zzh((String) ((ua.zze) vm.usernameState.getValue()).zza);

        JSONObject json = new JSONObject();
        try {
            json.put("email", ((ua.zze) vm.usernameState.getValue()).zza);
            // name is always sent empty and Cancelled always false; only Active varies per task.
            json.put("name", "");
            json.put("Active", this.active);
            json.put("user_id", vm.tracker.getUserId());
            json.put("Cancelled", false);
            json.put("ipAddress", vm.ipAddress);
            json.put("platform", "Android");
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so the event is never sent with a partial
            // payload.
            throw new IllegalStateException(e);
        }

        H7.zzh api2 = vm.iterableApi;
        AnalyticsEventType event = AnalyticsEventType.SIGNUP;
        api2.zzj("user_account_login", json);
        return ua.zzo.zza;
    }
}
