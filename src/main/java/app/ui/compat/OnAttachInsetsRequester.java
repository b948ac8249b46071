/*
 * One-shot attach listener: on the view's first attach it unregisters itself and asks
 * InsetsRequester to apply insets to the view. Detach does nothing.
 */
package app.ui.compat;

import viewsupport.InsetsRequester;
import viewsupport.ViewTags;

import android.view.View;

import java.util.WeakHashMap;

public final class OnAttachInsetsRequester implements View.OnAttachStateChangeListener {
    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        // Removing the listener first means later reattachments do not request insets again.
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap tags = ViewTags.tags;
        InsetsRequester.requestApplyInsets(view);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }
}
