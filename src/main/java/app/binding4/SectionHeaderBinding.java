package app.binding4;

import android.widget.TextView;

/**
 * View binding of a page section header: its action text and its header text.
 */
public final class SectionHeaderBinding {
    public final TextView action;
    public final TextView sectionHeader;

    public SectionHeaderBinding(TextView action, TextView sectionHeader) {
        this.action = action;
        this.sectionHeader = sectionHeader;
    }
}
