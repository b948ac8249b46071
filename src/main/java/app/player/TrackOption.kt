package app.player

/**
 * One choice of the player's track sheet: the track group [groupIndex] of the renderer [rendererIndex], shown as
 * [label].
 */
data class TrackOption(
  val rendererIndex: Int,
  val groupIndex: Int,
  val label: String,
)
