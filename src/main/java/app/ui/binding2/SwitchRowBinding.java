/*
 * Groups a row's LinearLayout root, a nested HeaderCardBinding and its SwitchMaterial toggle so
 * callers reach them through fields.
 */
package app.ui.binding2;

import android.widget.LinearLayout;

import app.binding3.HeaderCardBinding;
import app.ui.LayoutBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchRowBinding implements LayoutBinding {
    public final LinearLayout fixTransform;

    public final HeaderCardBinding settings;

    public final SwitchMaterial toggle;

    /**
     * Arguments are stored in order as root, header card and toggle.
     */
    public SwitchRowBinding(LinearLayout ll, HeaderCardBinding headerCardBinding, SwitchMaterial switchMaterial) {
        this.fixTransform = ll;
        this.settings = headerCardBinding;
        this.toggle = switchMaterial;
    }
}
