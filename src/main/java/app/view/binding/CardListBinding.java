/*
 * Holds typed references to the views of one card layout. inflate builds the view tree and looks
 * up each required child by resource ID in a fixed order. It returns a binding only when every
 * lookup succeeds; otherwise it throws, naming the first ID it could not find.
 */
package app.view.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardListBinding implements androidx.viewbinding.ViewBinding {

    public final TextView titleView;

    public final RecyclerView recyclerView;

    public final CardView root;

    public CardListBinding(CardView root, TextView titleView, RecyclerView recyclerView) {
        this.root = root;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    public static CardListBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned root is detached, so the caller must
        // add it to a container itself.
        View view = inflater.inflate(2131558453, null, false);
        // Before each lookup, i is set to the ID being looked for, so the exception can name
        // exactly the view that was missing.
        int i = 2131362385;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362385);
        if (textView != null) {
            i = 2131362705;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362705);
            if (recyclerView != null) {
                i = 2131362920;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362920);
                if (textView2 != null) {
                    return new CardListBinding((CardView) view, textView, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
