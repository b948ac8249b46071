/*
 * Holds the resume state for ContentRepository.getWatchHistory: invokeSuspend stores the incoming
 * value in result, sets the sign bit of label, then calls getWatchHistory again with null, 0 and
 * itself.
 */
package app.endeavor.api;

public final class GetWatchHistoryContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public GetWatchHistoryContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getWatchHistory(null, 0, this);
    }
}
