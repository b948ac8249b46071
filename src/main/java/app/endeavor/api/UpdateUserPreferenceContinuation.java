/*
 * Holds the resume state for ContentRepository.updateUserPreference: invokeSuspend stores the
 * incoming value in result, sets the sign bit of label, then calls updateUserPreference again with
 * null and itself.
 */
package app.endeavor.api;

public final class UpdateUserPreferenceContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public UpdateUserPreferenceContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateUserPreference(null, this);
    }
}
