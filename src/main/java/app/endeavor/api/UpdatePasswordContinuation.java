/*
 * Holds the resume state for ContentRepository.updatePassword: invokeSuspend stores the incoming
 * value in result, sets the sign bit of label, then calls updatePassword again with null and
 * itself.
 */
package app.endeavor.api;

public final class UpdatePasswordContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public UpdatePasswordContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updatePassword(null, this);
    }
}
