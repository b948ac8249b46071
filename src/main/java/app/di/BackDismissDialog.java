/*
 * Dialog built with a given theme whose back press dismisses it; every mode value, zero or
 * otherwise, takes a branch that calls dismiss.
 */
package app.di;

import android.app.Dialog;
import android.content.Context;

public final class BackDismissDialog extends Dialog {
    public BackDismissDialog(Context context, int theme, int mode) {
        super(context, theme);
        this.mode = mode;
    }

    public final int mode;

    @Override 
    public final void onBackPressed() {
        switch (this.mode) {
            case 0:
                dismiss();
                return;
            default:
                dismiss();
                return;
        }
    }
}
