package com.zenvevio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.home.R;

/**
 * View binding of the loading dialog (activity_home_loading): the logo and the greeting.
 */
public final class ActivityHomeLoadingBinding implements ViewBinding {
    public final View root;
    public final ImageView imgMwh;
    public final TextView mwhText;

    public ActivityHomeLoadingBinding(View root, ImageView imgMwh, TextView mwhText) {
        this.root = root;
        this.imgMwh = imgMwh;
        this.mwhText = mwhText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityHomeLoadingBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_home_loading, null, false);
        int id = R.id.img_mwh;
        ImageView imgMwh = ViewBindings.findChildViewById(view, id);
        if (imgMwh != null) {
            id = R.id.mwh_text;
            TextView mwhText = ViewBindings.findChildViewById(view, id);
            if (mwhText != null) {
                return new ActivityHomeLoadingBinding(view, imgMwh, mwhText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
