/*
 * Holds the resume state for ContentRepository.getDownloadedVideos: invokeSuspend stores the
 * incoming value in result, sets the sign bit of label, and re-enters getDownloadedVideos passing
 * only this object.
 */
package app.endeavor.api;

public final class GetDownloadedVideosContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public GetDownloadedVideosContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getDownloadedVideos(this);
    }
}
