/*
 * Holds the resume state for ContentRepository.getWatchlist: invokeSuspend stores the incoming
 * value in result, sets the sign bit of label, then calls getWatchlist again with 0L, null, 0 and
 * itself.
 */
package app.endeavor.api;

public final class GetWatchlistContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public GetWatchlistContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getWatchlist(0L, null, 0, this);
    }
}
