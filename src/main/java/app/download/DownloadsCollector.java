/*
 * Gathers pending work for the provider. apply ignores its string input and emits the values of
 * downloadMap followed by the values of listeners. It maps them through a TypedDispatcher and
 * peeks each result with a new DownloadsCollector. onItem replays each SubtitleRequest, which
 * SubtitleStep parks in listeners when loadMediaInfo returns false, by calling loadMediaInfo again
 * with the stored fields. Items of any other type are ignored.
 */
package app.download;

import java.util.Collection;

public final class DownloadsCollector implements functions.Mapper, functions.Receiver {
    public final DownloadProviderImpl downloader;

    public DownloadsCollector(DownloadProviderImpl downloadProviderImpl) {
        this.downloader = downloadProviderImpl;
    }

    @Override
    public Object apply(Object obj) {
        String str = (String) obj;
        DownloadProviderImpl downloadProviderImpl = this.downloader;

        Collection collectionValues = (Collection) downloadProviderImpl.downloadMap.values();
        // A null values view is rejected with "source is null" before the generator is built.
        internal.Functions.requireNonNull(collectionValues, "source is null");
        reactive.LogEvent downloadsSource = new operators.Generator(3, (Collection) collectionValues);

        Collection collectionValues2 = (Collection) downloadProviderImpl.listeners.values();
        internal.Functions.requireNonNull(collectionValues2, "source is null");

        // Downloads first, then pending media info requests.
        reactive.LogEvent[] sources = {downloadsSource, new operators.Generator(3, (Collection) collectionValues2)};
        operators.Concat concat = new operators.Concat(new operators.Generator(2, sources), reactive.ConcatMode.DEFAULT);

        download.TypedDispatcher typedDispatcher = new download.TypedDispatcher(8);
        operators.Mapped mapped = new operators.Mapped(concat, typedDispatcher, 1);
        DownloadsCollector collector = new DownloadsCollector(downloadProviderImpl);
        actions.NoOp noOp = internal.Functions.EMPTY_ACTION;
        return new operators.Peek(mapped, collector, noOp);
    }

    @Override
    public void onItem(Object obj) {
        Object subtitleRequest = obj;
        DownloadProviderImpl downloadProviderImpl = this.downloader;
        downloadProviderImpl.getClass();
        if (subtitleRequest instanceof SubtitleRequest) {
            SubtitleRequest downloadRequest = (SubtitleRequest) subtitleRequest;
            // The arguments follow the order of SubtitleStep.subscribe's call. mapper holds the
            // session that was saved there, so the replay reaches the original subscriber.
            downloadProviderImpl.loadMediaInfo(
                downloadRequest.cacheKey,
                downloadRequest.format,
                downloadRequest.locale,
                downloadRequest.label,
                downloadRequest.filePath,
                downloadRequest.language,
                downloadRequest.mapper
            );
        }
    }
}
