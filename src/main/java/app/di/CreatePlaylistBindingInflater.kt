package app.di

import android.view.LayoutInflater
import app.view.binding.FormBinding

/** Inflates the playlist-name dialog's layout (dialog_create_playlist) for [CreatePlaylistDialog]. */
object CreatePlaylistBindingInflater : (LayoutInflater) -> FormBinding {
    override fun invoke(inflater: LayoutInflater): FormBinding = FormBinding.inflate(inflater)
}
