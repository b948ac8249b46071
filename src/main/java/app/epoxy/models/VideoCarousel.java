/*
 * A Carousel whose items are laid out as a horizontal grid with two rows instead of the carousel's
 * default layout manager.
 */
package app.epoxy.models;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.airbnb.epoxy.Carousel;

public final class VideoCarousel extends Carousel {

    @Override
    public LayoutManager createLayoutManager() {
        // A horizontal GridLayoutManager uses its span count of 2 as rows, and false keeps the
        // items in normal, non-reversed order.
        return new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false);
    }

    public VideoCarousel(Context context) {
        super(context);
    }
}
