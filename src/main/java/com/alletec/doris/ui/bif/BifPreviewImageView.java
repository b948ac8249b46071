/*
 * A RelativeLayout that inflates preview_image_view into itself and exposes the preview ImageView
 * plus a black ColorDrawable placeholder.
 */
package com.alletec.doris.ui.bif;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alletec.doris.ui.R;

public class BifPreviewImageView extends RelativeLayout {

    public final ColorDrawable placeholder;
    public final ImageView previewImage;

    public BifPreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout directly, which is why findViewById can
        // find preview_image right afterwards.
        LayoutInflater.from(getContext()).inflate(R.layout.preview_image_view, this);
        placeholder = new ColorDrawable(Color.BLACK);
        previewImage = findViewById(R.id.preview_image);
    }
}
