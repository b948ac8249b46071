package com.zenvevio.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.R;

/**
 * The view binding of layout dialog_popup, the app's two-button dialog: title (fourthView), message
 * (thirdView), the confirming action (secondView) and the cancelling one (firstView, in negativeBtn).
 */
public final class DialogPopupBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final TextView firstView;
    public final View negativeBtn;
    public final TextView secondView;
    public final TextView thirdView;
    public final TextView fourthView;

    public DialogPopupBinding(ConstraintLayout rootView, TextView firstView, View negativeBtn, TextView secondView,
            TextView thirdView, TextView fourthView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.negativeBtn = negativeBtn;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogPopupBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_popup, null, false);
        int id = R.id.first_view;
        TextView first = ViewBindings.findChildViewById(root, id);
        if (first != null) {
            id = R.id.negative_btn;
            View negative = ViewBindings.findChildViewById(root, id);
            if (negative != null) {
                id = R.id.second_view;
                TextView second = ViewBindings.findChildViewById(root, id);
                if (second != null) {
                    id = R.id.third_view;
                    TextView third = ViewBindings.findChildViewById(root, id);
                    if (third != null) {
                        id = R.id.fourth_view;
                        TextView fourth = ViewBindings.findChildViewById(root, id);
                        if (fourth != null) {
                            return new DialogPopupBinding((ConstraintLayout) root, first, negative, second, third, fourth);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
