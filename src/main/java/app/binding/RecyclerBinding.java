package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.state.binding.ErrorStateBinding;

/**
 * Holds a list screen: header binding, RecyclerView and title under a ConstraintLayout root, set
 * once.
 */
public final class RecyclerBinding implements ViewBinding {
    public final ErrorStateBinding header;
    public final RecyclerView list;
    public final TextView title;
    public final ConstraintLayout rootLayout;

    public RecyclerBinding(ConstraintLayout rootLayout, ErrorStateBinding header, RecyclerView list, TextView title) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.list = list;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
