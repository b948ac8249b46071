package com.zenvevio.base.android.extensions

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The fragment's view binding, made by [viewBindingFactory] on first use and dropped with its view. */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (LayoutInflater) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)
