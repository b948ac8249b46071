/*
 * Follows the same call sequence as ProgramsFragmentBindingCollector, except that zzar.zzj
 * receives a ProgramsFragmentCollectAction for the programs fragment.
 */
package programs.ui

import androidx.fragment.app.zzu
import androidx.lifecycle.zzar
import androidx.lifecycle.zzp
import com.zenvevio.programs.ProgramsFragment

class ProgramsFragmentCollector(
    val host: zzu,
    private val owner: zzp,
    private val fragment: ProgramsFragment
) {
    suspend fun collect() {
        host.zzaa().apply {
            zzc()
        }.zzad.let { lifecycle ->
            zzar.zzj(lifecycle, owner, ProgramsFragmentCollectAction(fragment))
        }
    }
}
