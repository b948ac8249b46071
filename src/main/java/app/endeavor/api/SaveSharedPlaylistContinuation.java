/*
 * Holds the resume state for ContentRepository.saveSharedPlaylist: invokeSuspend stores the
 * incoming value in result, sets the sign bit of label, then calls saveSharedPlaylist again with
 * 0L, null and itself.
 */
package app.endeavor.api;

public final class SaveSharedPlaylistContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public SaveSharedPlaylistContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveSharedPlaylist(0L, null, this);
    }
}
