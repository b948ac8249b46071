/*
 * Gives access to the views of a tabbed list screen whose root is a MotionLayout: three images
 * plus a shaped cover image, a title, tabs with a tab title, a progress bar, a RecyclerView and a
 * nested empty-state binding. The constructor stores each argument unchanged, and getRoot returns
 * the MotionLayout.
 */
package app.binding3;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import app.layout.binding.IncludedLayoutBinding;

public final class TabbedListBinding implements androidx.viewbinding.ViewBinding {
    public final MotionLayout motionLayout;
    public final ImageView topImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    /**
     * Nested binding for an included empty-state layout; its views are reached through it.
     */
    public final IncludedLayoutBinding emptyState;
    public final TextView titleText;
    public final ProgressBar loadingBar;
    public final RecyclerView itemList;
    public final TabLayout tabLayout;
    public final TextView tabTitle;
    public final ShapeableImageView coverImage;

    public TabbedListBinding(
        MotionLayout motionLayout,
        ImageView topImage,
        ImageView secondImage,
        ImageView thirdImage,
        IncludedLayoutBinding emptyState,
        TextView titleText,
        ProgressBar loadingBar,
        RecyclerView itemList,
        TabLayout tabLayout,
        TextView tabTitle,
        ShapeableImageView coverImage
    ) {
        this.motionLayout = motionLayout;
        this.topImage = topImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.emptyState = emptyState;
        this.titleText = titleText;
        this.loadingBar = loadingBar;
        this.itemList = itemList;
        this.tabLayout = tabLayout;
        this.tabTitle = tabTitle;
        this.coverImage = coverImage;
    }

    @Override
    public MotionLayout getRoot() {
        return motionLayout;
    }
}
