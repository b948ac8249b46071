package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.R;

/**
 * View binding of the Explore result-count row: the row (image), its count text (webView) and its
 * clear button (layout), named as FilterResultView reads them.
 */
public final class FilterResultBinding implements ViewBinding {
    public final View image;
    public final TextView webView;
    public final View layout;

    public FilterResultBinding(View image, TextView webView, View layout) {
        this.image = image;
        this.webView = webView;
        this.layout = layout;
    }

    @Override
    public View getRoot() {
        return image;
    }

    public static FilterResultBinding bind(View view) {
        int id = R.id.result_count;
        TextView count = ViewBindings.findChildViewById(view, id);
        if (count != null) {
            id = R.id.clear_filters;
            View clear = ViewBindings.findChildViewById(view, id);
            if (clear != null) {
                return new FilterResultBinding(view, count, clear);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
