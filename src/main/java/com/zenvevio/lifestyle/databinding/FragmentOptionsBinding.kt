package com.zenvevio.lifestyle.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.FormBinding
import com.zenvevio.lifestyle.R
import options.ui.OptionsBindingInflater

/**
 * View binding of the options search (fragment_options, built by [OptionsBindingInflater]): the search form and the
 * results list. The fragment names the form's parts differently ([layoutSearch]); both names are here.
 */
class FragmentOptionsBinding(
    private val rootView: ConstraintLayout,
    val form: FormBinding,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** The search form as the fragment reads it: the field, the close button and the clear button. */
    val layoutSearch = LayoutSearch(
        form.inputField as EditText,
        rootView.findViewById(R.id.btnBack),
        form.root,
    )

    class LayoutSearch(val searchInput: EditText, val sliverCross: View, val searchCrossIcon: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentOptionsBinding = OptionsBindingInflater(inflater)
    }
}
