package app.binding;

import android.widget.TextView;

import com.airbnb.epoxy.Carousel;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * View binding of the page-indicator carousel row: the carousel (image), its post label and its
 * page indicator (webView), named as PageIndicatorCarousel reads them.
 */
public final class PageIndicatorCarouselBinding {
    public final Carousel image;
    public final TextView featuredPostLabel;
    public final ScrollingPagerIndicator webView;

    public PageIndicatorCarouselBinding(Carousel image, TextView featuredPostLabel, ScrollingPagerIndicator webView) {
        this.image = image;
        this.featuredPostLabel = featuredPostLabel;
        this.webView = webView;
    }
}
