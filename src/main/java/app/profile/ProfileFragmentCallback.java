/*
 * Bridges a selection listener to the profile view model: each selection is passed on as its
 * value.
 */
package app.profile;

import com.zenvevio.profile.ProfileFragment;

import kotlin.reflect.KProperty;
import selection.SelectionItem;
import selection.SelectionListener;

public final class ProfileFragmentCallback implements SelectionListener {

    public final ProfileFragment fragment;

    public ProfileFragmentCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(SelectionItem item) {
        KProperty[] delegatedProperties = ProfileFragment.delegatedProperties;
        // A null item forwards null instead of failing, so clearing the selection reaches the view
        // model too.
        this.fragment.getViewModel().onSelectionChanged(item != null ? item.value : null);
    }
}
