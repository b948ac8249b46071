package com.zenvevio.vdp.databinding

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The child of [root] with [id], as the view-binding classes of the video page look their views up: a missing
 * view fails with the resource name of its id.
 */
internal fun <T : View> requireView(root: View, id: Int): T =
    ViewBindings.findChildViewById<T>(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
