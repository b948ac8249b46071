/*
 * Holds the resume state for ContentRepository.startDownload: invokeSuspend stores the incoming
 * value in result, sets the sign bit of label, then calls startDownload again with four nulls and
 * itself.
 */
package app.endeavor.api;

public final class StartDownloadContinuation extends Aa.zzc {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public StartDownloadContinuation(ContentRepository contentRepository, ya.zzd continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.startDownload(null, null, null, null, this);
    }
}
