/*
 * Holds the resume state for ContentRepository.loginAsGuest: invokeSuspend stores the incoming
 * value in result, sets the sign bit of label, and re-enters loginAsGuest passing only this
 * object.
 */
package app.endeavor.api;

public final class LoginAsGuestContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public LoginAsGuestContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loginAsGuest(this);
    }
}
