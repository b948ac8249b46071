/*
 * Describes a single loading row for an Epoxy list: it supplies the row's layout, gives it a
 * LoadingHolder and passes binding and visibility callbacks to optional listeners. Its setters
 * call onMutation before they change a field and return this, so calls can be chained while the
 * model is being built. During binding, handlePreBind runs the bind listener and then checks that
 * the model was not changed after it was added. handlePostBind repeats that check after the bind.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class LoadingViewModel extends EpoxyModelWithHolder implements GeneratedModel {
    /**
     * Optional listener; while it is null, visibility-state changes are ignored.
     */
    public OnModelVisibilityStateChangedListener listener;

    @Override
    public final int getDefaultLayout() {
        return 2131558723;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        // Reads the field once so the null check and the call use the same listener.
        OnModelVisibilityStateChangedListener listener = this.listener;
        // The holder Epoxy passes in is cast to LoadingHolder, the type that createNewHolder
        // returns.
        if (listener != null) listener.onVisibilityStateChanged(this, (LoadingHolder) object, visibilityState);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent viewParent) {
        return new LoadingHolder();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        // The bind listener runs before the validation, so a listener that changes this model
        // makes the check below fail at this position.
        if (onBind != null) onBind.onModelBound(this, object, position);
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model with the controller's debug validation after the normal add.
        addWithDebugValidation(controller);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight,
            float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        super.onVisibilityChanged(percentVisibleHeight,
                percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public final LoadingViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener listener) {
        // onMutation comes first so Epoxy can reject the change if the model is already in use by
        // a controller.
        this.onMutation();
        this.listener = listener;

        return this;
    }

    @Override
    public final LoadingViewModel id(long id) {
        super.id(id);
        return this;
    }

    public String toString() {
        return "LoadingView_{}"+ super.toString();
    }

    public boolean equals(Object object) {
        if (object == this) return true;

        if (!(object instanceof LoadingViewModel)) return false;

        if (!super.equals(object)) return false;

        LoadingViewModel that = (LoadingViewModel) object;
        // Listeners are compared only by whether they are set. Two models that each have a
        // different non-null listener are equal when the base fields match.
        return (this.listener == null ? 1 : 0) == (that.listener == null ? 1 :0);
    }

    public int hashCode() {
        int base = super.hashCode();
        // Mirrors equals by hashing only whether a listener is present, so models that are equal
        // also get equal hashes.
        return (base * 29791 + (this.listener != null ? 1 : 0)) * 31;

    }

    @Override
    public final void unbind(Object object) {
        super.unbind(object);
    }

    // ---- Members of the generated model that the controllers chain.

    private OnModelBoundListener onBind;

    @Override
    public final LoadingViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /** Called with this model, its holder and the adapter position each time the row is bound. */
    public final LoadingViewModel onBind(OnModelBoundListener listener) {
        this.onMutation();
        this.onBind = listener;
        return this;
    }
}
