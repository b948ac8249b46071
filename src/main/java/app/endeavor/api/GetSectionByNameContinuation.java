/*
 * Holds the resume state for ContentRepository.getSectionByName: invokeSuspend stores the incoming
 * value in result, sets the sign bit of label, then calls getSectionByName again with null and
 * itself.
 */
package app.endeavor.api;

public final class GetSectionByNameContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public GetSectionByNameContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getSectionByName(null, this);
    }
}
