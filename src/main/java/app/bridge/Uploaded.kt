package app.bridge

/**
 * Represents a successful upload result.
 *
 * @property imageName The name of the uploaded image.
 */
data class Uploaded(val imageName: String) : ProfileEvent()
