package app.login;

import com.zenvevio.auth.login.LoginFragment;
import kotlinx.coroutines.zzad;
import kotlinx.coroutines.zzae;

// Launches the fragment's four observers in the receiving scope.
public final class LoginLaunchCoroutine extends Aa.zzj implements Ha.zzc {
    public Object label;
    public final LoginFragment field;

    public LoginLaunchCoroutine(LoginFragment fragment, ya.zzd continuation) {
        super(2, continuation);
        this.field = fragment;
    }

    @Override
    public final ya.zzd create(Object receiver, ya.zzd continuation) {
        LoginLaunchCoroutine launcher = new LoginLaunchCoroutine(this.field, continuation);
        // Here label holds the receiving scope, not a resume state; invokeSuspend casts it back to
        // zzad.
        launcher.label = receiver;
        return launcher;
    }

    @Override
    public final Object invoke(Object receiver, Object receiver2) {
        LoginLaunchCoroutine coroutine = (LoginLaunchCoroutine) create((zzad) receiver, (ya.zzd) receiver2);
        ua.zzo unit = ua.zzo.zza;
        // Runs the new copy at once and always returns unit, whatever invokeSuspend returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        za.zza suspended = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy($result);
        zzad scope = (zzad) this.label;
        LoginFragment owner = this.field;
        // All four observers are started in the same scope, so cancelling that scope reaches every
        // one of them.
        zzae.zzs(scope, null, 0, new EmailErrorObserver(owner, null), 3);
        zzae.zzs(scope, null, 0, new PasswordErrorObserver(owner, null), 3);
        zzae.zzs(scope, null, 0, new ButtonEnabledObserver(owner, null), 3);
        zzae.zzs(scope, null, 0, new LoginStateObserver(owner, null), 3);
        return ua.zzo.zza;
    }
}
