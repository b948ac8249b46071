/*
 * Holds the resume state for ContentRepository.getSectionDetails: invokeSuspend stores the
 * incoming value in result, sets the sign bit of label, then calls getSectionDetails again with
 * three nulls and itself.
 */
package app.endeavor.api;

public final class GetSectionDetailsContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public GetSectionDetailsContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getSectionDetails(null, null, null, this);
    }
}
