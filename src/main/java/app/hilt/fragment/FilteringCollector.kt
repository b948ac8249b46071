/*
 * Wraps another FlowCollector and, depending on the integer kind, either forwards a value
 * unchanged, drops it, or converts it before forwarding. Kinds 0, 4, 7 and 10, and any kind
 * outside 0 to 10, forward only ViewEvent.SCROLL_TO_TOP. Kinds 1 to 3 each forward one other
 * ViewEvent. Kinds 5 and 6 forward non-blank strings, kind 8 checks pairs, and kind 9 maps
 * download progress. Values are cast without checks, so a value of the wrong type for its kind
 * throws ClassCastException.
 */
package app.hilt.fragment

import app.download.DownloadProgress
import app.mapping.toVideoDownloadState
import app.profile.model.ViewEvent
import com.zenvevio.data.VideoDownloadInfo
import kotlinx.coroutines.flow.FlowCollector

/** Forwards values to [upstream], filtered or mapped as selected by [kind]. */
class FilteringCollector(
    private val upstream: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * Values that fail a filter are dropped silently. Otherwise the call suspends until
     * upstream.emit returns.
     */
    override suspend fun emit(value: Any?) {

        when (kind) {

            0 -> {
                if (value == ViewEvent.SCROLL_TO_TOP) upstream.emit(value)
            }

            1 -> {
                if (value == ViewEvent.HIDE_HEADER) upstream.emit(value)
            }

            2 -> {
                if (value == ViewEvent.DISPLAY_HEADER) upstream.emit(value)
            }

            3 -> {
                if (value == ViewEvent.LOAD_HEADER) upstream.emit(value)
            }

            4 -> {
                if (value == ViewEvent.SCROLL_TO_TOP) upstream.emit(value)
            }

            5 -> {
                val query = value as String
                // A string of only spaces passes the length check but fails the blank check and is
                // dropped. " a " is forwarded untrimmed.
                if (query.length > 0 && !query.trim().isBlank()) {
                    upstream.emit(value)
                }
            }

            6 -> {
                val query = value as String
                if (query.length > 0 && !query.trim().isBlank()) {
                    upstream.emit(value)
                }
            }

            7 -> {
                if (value == ViewEvent.SCROLL_TO_TOP) upstream.emit(value)
            }

            8 -> {
                val state = value as Pair<*, *>
                val id = (state.first as CharSequence)
                // toInt truncates toward zero, so 2.9 becomes 2, and -0.5 becomes 0 and still
                // passes the position check.
                val position = (state.second as Number).toInt()
                if (!id.isBlank() && position >= 0) {
                    upstream.emit(value)
                }
            }

            9 -> {
                // The percentage is truncated, so a fraction of 0.456 gives 45. Upstream receives
                // the new VideoDownloadInfo, not the progress object.
                val progress = value as DownloadProgress
                // The fraction downloaded is converted to a percentage.
                val info = VideoDownloadInfo(
                    progress.assetId,
                    (progress.fractionComplete * 100).toInt(),
                    toVideoDownloadState(progress.state)
                )
                upstream.emit(info)
            }

            10 -> {
                if (value == ViewEvent.SCROLL_TO_TOP) upstream.emit(value)
            }

            else -> {
                if (value == ViewEvent.SCROLL_TO_TOP) upstream.emit(value)
            }
        }
    }
}
