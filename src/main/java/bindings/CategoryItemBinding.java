package bindings;

import android.widget.CheckedTextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a filter row whose root is the checked text itself.
 */
public final class CategoryItemBinding implements ViewBinding {
    public final CheckedTextView root;
    public final CheckedTextView categoryText;

    public CategoryItemBinding(CheckedTextView root, CheckedTextView categoryText) {
        this.root = root;
        this.categoryText = categoryText;
    }

    @Override
    public CheckedTextView getRoot() {
        return root;
    }
}
