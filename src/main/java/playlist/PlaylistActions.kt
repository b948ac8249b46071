package playlist

import app.epoxy.models.CustomPlaylistHeaderModel
import app.epoxy.models.CustomPlaylistHolder
import com.airbnb.epoxy.OnModelVisibilityChangedListener

/**
 * What a custom list's header reports as it scrolls: how much of it is visible, which the playlist screen uses to
 * fill its icon row once the header is scrolled away.
 */
typealias PlaylistActions = OnModelVisibilityChangedListener<CustomPlaylistHeaderModel, CustomPlaylistHolder>
