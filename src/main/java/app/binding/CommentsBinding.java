/*
 * Groups three views under generic fields and offers three static factories that find required
 * children in an inflated layout. Each factory checks its child IDs in a fixed order and keeps the
 * ID being checked in id. On the first missing child it throws NullPointerException naming that
 * ID's resource. The three constructors differ only in parameter types and order, and that order
 * decides which argument lands in which field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zenvevio.comments.CommentWebView;

import androidx.viewbinding.ViewBinding;

public final class CommentsBinding implements ViewBinding {
    /**
     * Typed Object so a factory can store either a view or a nested binding here, as bind does
     * with a SectionHeaderBinding.
     */
    public final Object image;
    public final View webView;
    /**
     * Returned by getRoot, so whichever view a factory passes as the layout argument becomes the
     * binding's root.
     */
    public final View layout;

    /**
     * Takes layout first, unlike the other two constructors, which take image first.
     */
    public CommentsBinding(View layout, View image, View webView) {
        this.image = image;
        this.layout = layout;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return layout;
    }

    /**
     * Selected whenever the first argument is cast to Object, as all three factories do.
     */
    public CommentsBinding(Object image, View webView, View layout) {
        this.image = image;
        this.webView = webView;
        this.layout = layout;
    }

    public CommentsBinding(View image, TextView layout, View webView) {
        this.image = image;
        this.layout = layout;
        this.webView = webView;
    }

    public static CommentsBinding bindCommentsView(View view) {
        // id is updated before each lookup, so when the chain stops, it still holds the ID of the
        // child that was not found.
        int id = 2131362054;
        ImageView view3 = (ImageView) ViewBindings.findChildViewById(view, 2131362054);
        if (view3 != null) {
            id = 2131362061;
            CommentWebView layout2 = (CommentWebView) ViewBindings.findChildViewById(view, 2131362061);
            if (layout2 != null) {
                id = 2131362062;
                ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362062);
                if (layout != null) {
                    // The root must be a CoordinatorLayout.
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    // Resolves to the (Object, View, View) constructor. The ImageView becomes
                    // image, the CommentWebView becomes webView, and the child ConstraintLayout
                    // becomes layout, which getRoot returns.
                    return new CommentsBinding((Object) view3, (View) layout2, (View) layout);
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CommentsBinding bindListView(View view) {
        int id = 2131363030;
        RecyclerView view2 = (RecyclerView) ViewBindings.findChildViewById(view, 2131363030);
        if (view2 != null) {
            id = 2131363045;
            MaterialButton view3 = (MaterialButton) ViewBindings.findChildViewById(view, 2131363045);
            if (view3 != null) {
                // The root itself, cast to ConstraintLayout, is stored as image; that cast throws
                // ClassCastException for any other root type. The RecyclerView goes to webView and
                // the button to layout.
                return new CommentsBinding((Object) (ConstraintLayout) view, (View) view2, (View) view3);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Binds the Home schedule header (RadioGroupHolder): the header include goes into image, the
     * meditation button into webView and the level group into layout.
     */
    public static CommentsBinding bind(View view) {
        int id = 2131361908;
        // This child, the next one and the one checked at the fourth step are required but only
        // tested for presence; their views are not kept.
        if (ViewBindings.findChildViewById(view, 2131361908) != null) {
            id = 2131361943;
            if (ViewBindings.findChildViewById(view, 2131361943) != null) {
                id = 2131362332;
                View headerView = ViewBindings.findChildViewById(view, 2131362332);
                if (headerView != null) {
                    // The nested bind runs before the remaining checks, so a later missing child
                    // still throws after this include has been bound.
                    SectionHeaderBinding header = SectionHeaderBinding.bind(headerView);
                    id = 2131362355;
                    if (ViewBindings.findChildViewById(view, 2131362355) != null) {
                        id = 2131362458;
                        View button = ViewBindings.findChildViewById(view, 2131362458);
                        if (button != null) {
                            id = 2131362702;
                            View group = ViewBindings.findChildViewById(view, 2131362702);
                            if (group != null) {
                                return new CommentsBinding((Object) header, button, group);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
