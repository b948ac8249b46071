/*
 * Starts state collection for the list fragment. It calls zzc on the result of host.zzaa(), then
 * passes that result's zzad, the owner and a ProgramListStateCollectAction to zzar.zzj. zzc runs
 * before zzad is read.
 */
package programs.ui

import androidx.fragment.app.zzu
import androidx.lifecycle.zzar
import androidx.lifecycle.zzp
import databinding.ProgramsListBinding

class ProgramsFragmentBindingCollector(
    private val host: zzu,
    private val owner: zzp,
    private val binding: ProgramsListBinding,
    private val fragment: ProgramsListFragment
) {
    suspend fun collect() {
        host.zzaa().apply {
            zzc()
        }.zzad.let { lifecycle ->
            zzar.zzj(lifecycle, owner, ProgramListStateCollectAction(fragment, binding))
        }
    }
}
