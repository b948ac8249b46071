/*
 * Holds the resume state for ContentRepository.login: invokeSuspend stores the incoming value in
 * result, sets the sign bit of label, then calls login again with two nulls and itself.
 */
package app.endeavor.api;

public final class LoginContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public LoginContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.login(null, null, this);
    }
}
