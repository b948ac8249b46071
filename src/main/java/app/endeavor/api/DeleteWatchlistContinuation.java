/*
 * Holds the resume state for ContentRepository.deleteWatchlist: invokeSuspend saves the incoming
 * value in result, sets the sign bit of label, then calls deleteWatchlist again with null, 0L and
 * itself.
 */
package app.endeavor.api;

public final class DeleteWatchlistContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public DeleteWatchlistContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteWatchlist(null, 0L, this);
    }
}
