/*
 * Holds the resume state for ContentRepository.refreshAuth: invokeSuspend stores the incoming
 * value in result, sets the sign bit of label, then calls refreshAuth again with null and itself.
 */
package app.endeavor.api;

public final class RefreshAuthContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public RefreshAuthContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshAuth(null, this);
    }
}
