/*
 * View-binding holder whose root ConstraintLayout contains a header ConstraintLayout and a
 * RecyclerView; getRoot returns that root.
 */
package app.binding2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout title;

    public ConstraintRecyclerBinding(ConstraintLayout rootView,
            ConstraintLayout header, RecyclerView recyclerView) {
        this.rootView = rootView;
        // The constructor's header argument is stored as title, and the arguments come in root,
        // header, list order.
        this.title = header;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
