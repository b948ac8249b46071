/*
 * Holds the resume state for ContentRepository.getVideoStreamUrl: invokeSuspend stores the
 * incoming value in result, sets the sign bit of label, then calls getVideoStreamUrl again with
 * null and itself.
 */
package app.endeavor.api;

public final class GetVideoStreamUrlContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public GetVideoStreamUrlContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getVideoStreamUrl(null, this);
    }
}
