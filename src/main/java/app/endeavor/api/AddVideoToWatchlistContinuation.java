/*
 * Holds the resume state for ContentRepository.addVideoToWatchlist: invokeSuspend keeps the
 * incoming value in result, sets the sign bit of label, and calls the method again with 0, null
 * and itself.
 */
package app.endeavor.api;

public final class AddVideoToWatchlistContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public AddVideoToWatchlistContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.addVideoToWatchlist(0, null, this);
    }
}
