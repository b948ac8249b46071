package app.login;

// True when both field states hold non-empty text and no error.
public final class LoginFieldsValidator extends Aa.zzj implements Ha.zzd {

    public ua.zze email;
    public ua.zze password;

    public LoginFieldsValidator(int arity, ya.zzd continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        za.zza suspended = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy($result);

        ua.zze emailState = this.email;
        ua.zze passwordState = this.password;
        // zza is the text and zzb the error; empty text or a non-null error in either state yields
        // false.
        return ((CharSequence) emailState.zza).length() > 0 && emailState.zzb == null
                && ((CharSequence) passwordState.zza).length() > 0 && passwordState.zzb == null ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public final Object zzf(Object arg1, Object arg2, Object arg3) {
        // A fresh instance per call keeps one pair of states from leaking into the next.
        LoginFieldsValidator validator = new LoginFieldsValidator(3, (ya.zzd) arg3);
        validator.email = (ua.zze) arg1;
        validator.password = (ua.zze) arg2;

        return validator.invokeSuspend(ua.zzo.zza);
    }
}
