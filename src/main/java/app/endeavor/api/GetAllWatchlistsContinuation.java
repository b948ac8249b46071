/*
 * Holds the resume state for ContentRepository.getAllWatchlists: invokeSuspend stores the incoming
 * value in result, sets the sign bit of label, and calls getAllWatchlists again with 0, null and
 * itself.
 */
package app.endeavor.api;

public final class GetAllWatchlistsContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public GetAllWatchlistsContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getAllWatchlists(0, null, this);
    }
}
