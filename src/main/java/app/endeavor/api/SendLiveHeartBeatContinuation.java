/*
 * Holds the resume state for ContentRepository.sendLiveHeartBeat: invokeSuspend stores the
 * incoming value in result, sets the sign bit of label, then calls sendLiveHeartBeat again with
 * null and itself.
 */
package app.endeavor.api;

public final class SendLiveHeartBeatContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public SendLiveHeartBeatContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendLiveHeartBeat(null, this);
    }
}
