/*
 * Holds the resume state for ContentRepository.getLiveEventUrl: invokeSuspend stores the incoming
 * value in result, sets the sign bit of label, then calls getLiveEventUrl again with 0 and itself.
 */
package app.endeavor.api;

public final class GetLiveEventUrlContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public GetLiveEventUrlContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE only sets the sign bit, so label 1 becomes -2147483647 and
        // the low bits survive.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLiveEventUrl(0, this);
    }
}
