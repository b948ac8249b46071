package app.bridge

/** A new profile picture is being uploaded, or saved by its address. */
sealed class PhotoState

object PhotoUploading : PhotoState()

object PhotoUpdating : PhotoState()
