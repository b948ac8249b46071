/*
 * Holds the resume state for ContentRepository.register: invokeSuspend stores the incoming value
 * in result, sets the sign bit of label, then calls register again with null and itself.
 */
package app.endeavor.api;

public final class RegisterContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public RegisterContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.register(null, this);
    }
}
