/*
 * Exposes the playlist fragment's generated binding inflate function as a function value.
 */
package playlist

import android.view.LayoutInflater
import com.zenvevio.explore.databinding.FragmentPlaylistBinding

/**
 * Binding factory used by Kotlin.
 */
internal object PlaylistBindingInflater {
    val instance: (LayoutInflater) -> FragmentPlaylistBinding = FragmentPlaylistBinding::inflate
}
