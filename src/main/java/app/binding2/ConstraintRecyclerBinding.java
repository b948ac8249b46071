package app.binding2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import I0.zza;

public final class ConstraintRecyclerBinding implements zza {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout title;

    /**
     * Argument order is root, header, list; the header is stored in title.
     */
    public ConstraintRecyclerBinding(ConstraintLayout rootView,
            ConstraintLayout header, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.title = header;
        this.recyclerView = recyclerView;
    }
}
