/*
 * Holds the resume state for ContentRepository.getVideoDetail: invokeSuspend stores the incoming
 * value in result, sets the sign bit of label, then calls getVideoDetail again with 0 and this
 * object.
 */
package app.endeavor.api;

public final class GetVideoDetailContinuation extends Aa.zzc {
    public Object L$0;
    public int I$0;
    public int label;
    public Object result;
    public final ContentRepository repository;

    public GetVideoDetailContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getVideoDetail(0, this);
    }
}
