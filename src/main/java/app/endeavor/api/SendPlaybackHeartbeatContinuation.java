/*
 * Holds the resume state for ContentRepository.sendPlaybackHeartbeat: invokeSuspend stores the
 * incoming value in result, sets the sign bit of label, then calls sendPlaybackHeartbeat again
 * with null and itself.
 */
package app.endeavor.api;

public final class SendPlaybackHeartbeatContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public SendPlaybackHeartbeatContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendPlaybackHeartbeat(null, this);
    }
}
