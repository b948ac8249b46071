/*
 * Binds the personal-info screen. inflate builds the layout without a parent, looks up six
 * children in a fixed order, wraps the header with IconRowBinding.bind and passes everything to
 * the constructor. The first child that is missing stops the chain and raises a
 * NullPointerException naming its resource ID.
 */
package com.zenvevio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zenvevio.profile.R;

import app.binding3.IconRowBinding;

/**
 * The view binding of layout fragment_personal_info: the header row, the member's picture, name and contact
 * (bio) fields, the phone button and the save button.
 */
public final class FragmentPersonalInfoBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final IconRowBinding header;
    public final ImageView avatarImage;
    public final TextInputEditText nameInput;
    public final TextInputEditText bioInput;
    public final MaterialButton btnUpdatePhone;
    public final MaterialButton saveButton;

    public FragmentPersonalInfoBinding(ConstraintLayout rootView, IconRowBinding header, ImageView avatarImage,
            TextInputEditText nameInput, TextInputEditText bioInput, MaterialButton btnUpdatePhone, MaterialButton saveButton) {
        this.rootView = rootView;
        this.header = header;
        this.avatarImage = avatarImage;
        this.nameInput = nameInput;
        this.bioInput = bioInput;
        this.btnUpdatePhone = btnUpdatePhone;
        this.saveButton = saveButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only inflate creates this binding. There is no bind(View) for a view that is already
     * inflated, and the result is not attached to any parent.
     */
    public static FragmentPersonalInfoBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_personal_info, null, false);
        // id is updated before each lookup and read only by the final throw. If name_input is
        // absent, id is R.id.name_input when the chain falls through, so that name appears in the
        // message.
        int id = R.id.header;
        View header = ViewBindings.findChildViewById(root, id);
        if (header != null) {
            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(root, id);
            if (avatarImage != null) {
                id = R.id.name_input;
                TextInputEditText nameInput = ViewBindings.findChildViewById(root, id);
                if (nameInput != null) {
                    id = R.id.bio_input;
                    TextInputEditText bioInput = ViewBindings.findChildViewById(root, id);
                    if (bioInput != null) {
                        id = R.id.btn_update_phone;
                        MaterialButton btnUpdatePhone = ViewBindings.findChildViewById(root, id);
                        if (btnUpdatePhone != null) {
                            id = R.id.save_button;
                            MaterialButton saveButton = ViewBindings.findChildViewById(root, id);
                            if (saveButton != null) {
                                // The header is found as a plain View and only becomes an
                                // IconRowBinding here, after all six lookups have succeeded. The
                                // root cast assumes the layout's top view is a ConstraintLayout.
                                return new FragmentPersonalInfoBinding((ConstraintLayout) root, IconRowBinding.bind(header),
                                        avatarImage, nameInput, bioInput, btnUpdatePhone, saveButton);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
