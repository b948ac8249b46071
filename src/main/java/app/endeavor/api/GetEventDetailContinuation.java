/*
 * Holds the resume state for ContentRepository.getEventDetail: invokeSuspend keeps the incoming
 * value in result, ORs Integer.MIN_VALUE into label, then calls getEventDetail again with 0 and
 * itself.
 */
package app.endeavor.api;

public final class GetEventDetailContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public GetEventDetailContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getEventDetail(0, this);
    }
}
