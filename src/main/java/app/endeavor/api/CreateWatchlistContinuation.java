/*
 * Holds the resume state for ContentRepository.createWatchlist: invokeSuspend records the incoming
 * value in result, sets the sign bit of label, then re-enters createWatchlist with two nulls and
 * itself.
 */
package app.endeavor.api;

public final class CreateWatchlistContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public CreateWatchlistContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.createWatchlist(null, null, this);
    }
}
