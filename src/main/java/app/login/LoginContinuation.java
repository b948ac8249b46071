/*
 * Carries the resume value and label for LoginFragment.runSuspendingLogin; resuming re-enters that
 * method with this object as its continuation.
 */
package app.login;

import com.zenvevio.auth.login.LoginFragment;

// Continuation state for LoginFragment's suspending login call.
public final class LoginContinuation extends Aa.zzc {
    public int label;
    public Object result;
    public final LoginFragment fragment;
    public LoginFragment savedFragment;

    public LoginContinuation(LoginFragment fragment, ya.zzd completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on every resume before re-entry, and null is passed as the middle
        // argument.
        this.label |= Integer.MIN_VALUE;
        LoginFragment owner = this.fragment;
        return LoginFragment.runSuspendingLogin(owner, null, this);
    }
}
