package com.zenvevio.view.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of layout dialog_send_invite (the invitation was sent), as app.profile.DialogSendInviteInflater
 * builds it: close icon, done action (firstView), text (secondView) and title (thirdView).
 */
public final class DialogSendInviteBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final ImageView iconView;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;

    public DialogSendInviteBinding(ConstraintLayout rootView, ImageView iconView, TextView firstView, TextView secondView,
            TextView thirdView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
