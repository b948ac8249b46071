package app.login;

import com.zenvevio.auth.login.LoginViewModel;
import kotlinx.coroutines.zzad;
import kotlinx.coroutines.zzae;

// Launches the view model's two collectors in the receiving scope.
public final class LoginViewModelLaunch extends Aa.zzj implements Ha.zzc {
    public Object scope;
    public final LoginViewModel viewModel;

    public LoginViewModelLaunch(LoginViewModel viewModel, ya.zzd continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final ya.zzd create(Object receiver, ya.zzd continuation) {
        LoginViewModelLaunch launcher = new LoginViewModelLaunch(this.viewModel, continuation);
        // The receiver is the coroutine scope; invokeSuspend casts it back to start the
        // collectors.
        launcher.scope = receiver;
        return launcher;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        LoginViewModelLaunch result = (LoginViewModelLaunch) create((zzad) a, (ya.zzd) b);
        ua.zzo unit = ua.zzo.zza;
        // Runs the new copy immediately; the caller always gets unit, not the result of
        // invokeSuspend.
        result.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        za.zza suspended = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy($result);
        zzad scope = (zzad) this.scope;
        LoginViewModel viewModel = this.viewModel;
        // Both collectors run in the same scope, so cancelling that scope stops both.
        zzae.zzs(scope, null, 0, new FirstStateDelayCollector(viewModel, null), 3);
        zzae.zzs(scope, null, 0, new SecondStateDelayCollector(viewModel, null), 3);
        return ua.zzo.zza;
    }
}
