/*
 * Holds the resume state for ContentRepository.getVideoPlaybackUrl: invokeSuspend stores the
 * incoming value in result, sets the sign bit of label, then calls getVideoPlaybackUrl again with
 * 0 and itself.
 */
package app.endeavor.api;

public final class GetVideoPlaybackUrlContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public GetVideoPlaybackUrlContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getVideoPlaybackUrl(0, this);
    }
}
