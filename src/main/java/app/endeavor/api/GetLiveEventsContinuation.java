/*
 * Holds the resume state for ContentRepository.getLiveEvents: invokeSuspend stores the incoming
 * value in result and then re-enters getLiveEvents, passing only this object.
 */
package app.endeavor.api;

public final class GetLiveEventsContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public GetLiveEventsContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLiveEvents(this);
    }
}
