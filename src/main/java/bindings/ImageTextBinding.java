package bindings;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View binding of the filter panel's header: the cancel image and the reset text.
 */
public final class ImageTextBinding {
    public final ImageView imageText;
    public final TextView seeAllText;

    public ImageTextBinding(ImageView imageText, TextView seeAllText) {
        this.imageText = imageText;
        this.seeAllText = seeAllText;
    }
}
