/*
 * Holds the resume state for ContentRepository.getUserPreferences: invokeSuspend stores the
 * incoming value in result, sets the sign bit of label, and re-enters getUserPreferences passing
 * only this object.
 */
package app.endeavor.api;

public final class GetUserPreferencesContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public GetUserPreferencesContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getUserPreferences(this);
    }
}
