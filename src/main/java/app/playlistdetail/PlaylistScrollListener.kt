/*
 * Packs several scroll callbacks into one zzar subclass, chosen by kind. Kind 0 keeps the
 * fragment's tab row in step with the list: zzd selects the tab for the current item unless
 * isTabScrolling is set, and zzc clears that flag when the list becomes idle. Kind 2 recomputes
 * visibility, position and size values on the zzp target from the view's scroll offsets and
 * ranges.
 */
package app.playlistdetail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevio.playlistdetail.PlaylistDetailFragment
import app.download2.zzan
import app.download2.zzar
import app.download2.zzp

class PlaylistScrollListener(val kind: Int, val target: Any) : zzar() {

    override fun zzc(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            0 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) (target as PlaylistDetailFragment).isTabScrolling = false
            }
            1 -> {
                target as p3.zzb
            }
            else -> {}
        }
    }

    override fun zzd(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                val fragment = target as PlaylistDetailFragment
                if (!fragment.isTabScrolling) {
                    val binding = fragment.binding
                    val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                    val itemView = layoutManager.zzcp(0, layoutManager.zzw(), true, false)
                    // When zzcp returns null or zzan.zzag gives -1, the fallback zzcm supplies the
                    // position; a position still below 0 changes no tab.
                    var position = if (itemView == null) -1 else zzan.zzag(itemView)
                    if (position == -1) {
                        val fallbackManager = (binding.recyclerView.layoutManager as LinearLayoutManager)
                        position = fallbackManager.zzcm()
                    }
                    if (position >= 0) {
                        val tab = binding.tabLayout.zzg(position)
                        binding.tabLayout.zzj(tab, true)
                    }
                }
            }
            2 -> {
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val scroller = target as zzp
                val verticalRange = scroller.zzs.computeVerticalScrollRange()
                val height = scroller.zzr
                val minimumRange = scroller.zza
                // A direction counts as active only if its content range exceeds the visible size
                // and that size is at least zza.
                scroller.zzt = verticalRange - height > 0 && height >= minimumRange
                val horizontalRange = scroller.zzs.computeHorizontalScrollRange()
                val width = scroller.zzq
                scroller.zzu = horizontalRange - width > 0 && width >= minimumRange

                // With neither direction active, zzg(0) is called unless zzv is already 0, and no
                // offsets are computed.
                if (!scroller.zzt && !scroller.zzu) {
                    if (scroller.zzv != 0) {
                        scroller.zzg(0)
                    }
                    return
                }
                // Recompute thumb position and size for each visible scrollbar
                if (scroller.zzt) {
                    // The offset is scaled by size over range: height 1000, range 4000 and offset
                    // 1000 give (500 + 1000) times 1000 / 4000 = 375, and the size below gives
                    // min(1000, 1000000 / 4000) = 250.
                    val thumbTopOffset = ((height / 2.0f + verticalOffset) * height / verticalRange).toInt()
                    scroller.zzl = thumbTopOffset
                    scroller.zzk = Math.min(height, (height * height) / verticalRange)
                }
                if (scroller.zzu) {
                    val thumbLeftOffset = (width / 2.0f + horizontalOffset) * width / horizontalRange
                    scroller.zzo = thumbLeftOffset.toInt()
                    scroller.zzn = Math.min(width, (width * width) / horizontalRange)
                }
                // zzg(1) is called only from states 0 or 1; any other zzv value is left unchanged.
                if (scroller.zzv == 0 || scroller.zzv == 1) {
                    scroller.zzg(1)
                }
            }
            else -> {}
        }
    }
}
