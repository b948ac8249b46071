package registration.ui;

import com.zenvevio.auth.registration.RegistrationViewModel;

import kotlinx.coroutines.zzad;

import kotlinx.coroutines.zzae;

// Starts the view model's background jobs in the given scope.
public final class RegistrationViewModelLauncher extends Aa.zzj implements Ha.zzc {
    /**
     * Holds the scope passed to create; invokeSuspend casts it back.
     */
    public Object L$0;
    public final RegistrationViewModel this$0;

    public RegistrationViewModelLauncher(RegistrationViewModel registrationViewModel, ya.zzd continuation) {
        this.this$0 = registrationViewModel;
        super(2, continuation);
    }

    @Override
    public final ya.zzd create(Object obj, ya.zzd continuation) {
        RegistrationViewModelLauncher registrationViewModelLauncher = new RegistrationViewModelLauncher(this.this$0, continuation);
        // The scope is stored so invokeSuspend can start the jobs in it.
        registrationViewModelLauncher.L$0 = obj;
        return registrationViewModelLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RegistrationViewModelLauncher) create((zzad) obj, (ya.zzd) continuation)).invokeSuspend(ua.zzo.zza);
    }

    @Override
    public final Object invokeSuspend(Object Unit) {
        za.zza coroutineSingletons = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy(Unit);
        zzad scope = (zzad) this.L$0;
        RegistrationViewModel registrationViewModel = this.this$0;
        // Four jobs are started in turn and none is awaited. The block returns Unit without
        // suspending, and all jobs share the scope.
        zzae.zzs(scope, null, 0, new InitialStateLoader(registrationViewModel, null), 3);
        zzae.zzs(scope, null, 0, new ToastResourceCollector(registrationViewModel, null), 3);
        zzae.zzs(scope, null, 0, new ToastTextCollector(registrationViewModel, null), 3);
        zzae.zzs(scope, null, 0, new RegistrationStateCollector(registrationViewModel, null), 3);
        return ua.zzo.zza;
    }
}
