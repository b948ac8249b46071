/*
 * Holds the two child views of the home loading layout under its ConstraintLayout root. inflate
 * builds the view tree with no parent and hands it to bind, which finds each child by ID. If a
 * child is missing, bind throws a NullPointerException that names the ID it could not find.
 */
package com.zenvevio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.home.R;

/** Binding of activity_home_loading: the loading dialog's logo (imgMwh) and greeting text (mwhText). */
public final class ActivityHomeLoadingBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView imgMwh;
    public final TextView mwhText;

    public ActivityHomeLoadingBinding(ConstraintLayout root, ImageView imgMwh, TextView mwhText) {
        this.root = root;
        this.imgMwh = imgMwh;
        this.mwhText = mwhText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityHomeLoadingBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false means the caller must add getRoot() to a parent
        // itself.
        return bind(inflater.inflate(R.layout.activity_home_loading, null, false));
    }

    public static ActivityHomeLoadingBinding bind(View view) {
        // id is set before each lookup so the final throw names the missing view. If img_mwh is
        // found but mwh_text is not, the message carries the mwh_text resource name.
        int id = R.id.img_mwh;
        ImageView imgMwh = ViewBindings.findChildViewById(view, id);
        if (imgMwh != null) {
            id = R.id.mwh_text;
            TextView mwhText = ViewBindings.findChildViewById(view, id);
            if (mwhText != null) {
                // This cast assumes the layout's top view is a ConstraintLayout.
                return new ActivityHomeLoadingBinding((ConstraintLayout) view, imgMwh, mwhText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
