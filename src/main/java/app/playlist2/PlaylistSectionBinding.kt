package app.playlist2

import android.widget.TextView
import com.airbnb.epoxy.Carousel

/** The views of one program-page section (layout post_section): its carousel, title and "view all". */
class PlaylistSectionBinding(val carousel: Carousel, val txtTitle: TextView, val txtViewAll: TextView)
