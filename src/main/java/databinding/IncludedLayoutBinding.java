package databinding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a subtitle language row (FormAdapter builds it): the card and its label.
 */
public final class IncludedLayoutBinding implements ViewBinding {
    public final CardView root;
    public final TextView label;

    public IncludedLayoutBinding(CardView root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
