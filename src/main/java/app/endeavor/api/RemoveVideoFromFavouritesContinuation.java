/*
 * Holds the resume state for ContentRepository.removeVideoFromFavourites: invokeSuspend stores the
 * incoming value in result, sets the sign bit of label, then calls removeVideoFromFavourites again
 * with 0 and this object.
 */
package app.endeavor.api;

public final class RemoveVideoFromFavouritesContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public RemoveVideoFromFavouritesContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.removeVideoFromFavourites(0, this);
    }
}
