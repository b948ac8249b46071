/*
 * Binds the web screen: a nested ToolbarBinding for the included toolbar and the WebView beside
 * it. bind finds the toolbar under the screen root, then the title and close button under the
 * toolbar, then the web view under the screen root again. It throws with the resource name of the
 * first id not found. inflate inflates detached and calls bind.
 */
package com.zenvevio.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.R;

/** Binding of fragment_web_view: the toolbar (its title and close button) and the web view. */
public final class FragmentWebViewBinding implements ViewBinding {

    /** Binding of the included layout_web_toolbar. */
    public static final class ToolbarBinding implements ViewBinding {
        /**
         * Typed as plain View, so the included toolbar layout may use any root class.
         */
        public final View root;
        public final TextView toolbarTitle;
        public final ImageView toolbarClose;

        public ToolbarBinding(View root, TextView toolbarTitle, ImageView toolbarClose) {
            this.root = root;
            this.toolbarTitle = toolbarTitle;
            this.toolbarClose = toolbarClose;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final WebView webView;

    public FragmentWebViewBinding(LinearLayout root, ToolbarBinding toolbar, WebView webView) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentWebViewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_web_view, null, false));
    }

    /**
     * Also usable on a view inflated elsewhere. The cast at the end assumes the screen root is a
     * LinearLayout.
     */
    public static FragmentWebViewBinding bind(View view) {
        int id = R.id.web_toolbar;
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.toolbar_title;
            // Searched under toolbar rather than view, so a view with the same id outside the
            // toolbar is not picked up.
            TextView title = ViewBindings.findChildViewById(toolbar, id);
            if (title != null) {
                id = R.id.toolbar_close;
                ImageView close = ViewBindings.findChildViewById(toolbar, id);
                if (close != null) {
                    id = R.id.web_view;
                    // The search returns to the outer root, since the web view sits outside the
                    // toolbar.
                    WebView webView = ViewBindings.findChildViewById(view, id);
                    if (webView != null) {
                        return new FragmentWebViewBinding((LinearLayout) view, new ToolbarBinding(toolbar, title, close), webView);
                    }
                }
            }
        }
        // id still holds the last id attempted. For example, when the toolbar exists but has no
        // title, the message names toolbar_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
