package registration.ui;

import com.zenvevio.auth.registration.RegistrationFragment;

import kotlinx.coroutines.zzad;

import kotlinx.coroutines.zzae;

// Starts the fragment's observers in the given scope.
public final class RegistrationFragmentLauncher extends Aa.zzj implements Ha.zzc {
    /**
     * Holds the scope passed to create; invokeSuspend casts it back.
     */
    public Object L$0;
    public final RegistrationFragment this$0;

    public RegistrationFragmentLauncher(RegistrationFragment registrationFragment, ya.zzd continuation) {
        this.this$0 = registrationFragment;
        super(2, continuation);
    }

    @Override
    public final ya.zzd create(Object obj, ya.zzd continuation) {
        RegistrationFragmentLauncher registrationFragmentLauncher = new RegistrationFragmentLauncher(this.this$0, continuation);
        registrationFragmentLauncher.L$0 = obj;
        return registrationFragmentLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a fresh instance through create, so no run shares another's scope.
        return ((RegistrationFragmentLauncher) create((zzad) obj, (ya.zzd) continuation)).invokeSuspend(ua.zzo.zza);
    }

    @Override
    public final Object invokeSuspend(Object Unit) {
        za.zza coroutineSingletons = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy(Unit);
        zzad scope = (zzad) this.L$0;
        RegistrationFragment registrationFragment = this.this$0;
        // Six observers are started one after another and none is awaited. This block returns Unit
        // without suspending, and all observers share the scope.
        zzae.zzs(scope, null, 0, new ObserveEmailValidation(registrationFragment, null), 3);
        zzae.zzs(scope, null, 0, new ObserveNameValidation(registrationFragment, null), 3);
        zzae.zzs(scope, null, 0, new ObserveConfirmPasswordValidation(registrationFragment, null), 3);
        zzae.zzs(scope, null, 0, new ObserveSubmitEnabled(registrationFragment, null), 3);
        zzae.zzs(scope, null, 0, new ObserveRegistrationResult(registrationFragment, null), 3);
        zzae.zzs(scope, null, 0, new ObservePasswordValidation(registrationFragment, null), 3);
        return ua.zzo.zza;
    }
}
