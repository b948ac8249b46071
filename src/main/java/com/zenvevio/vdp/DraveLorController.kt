/*
 * Builds one DraveLorDataView model per Props in the list; a null list builds nothing.
 */
package com.zenvevio.vdp

import com.airbnb.epoxy.TypedEpoxyController
import com.zenvevio.data.Props
import app.dravelor.DraveLorDataView as DraveLorDataView_

class DraveLorController : TypedEpoxyController<List<Props>>() {
    override fun buildModels(data: List<Props>?) {
        data?.forEach {
            // Each id comes from the Props hash code, so two equal Props get the same id.
            DraveLorDataView_()
                .id("DraveLorData${it.hashCode()}")
                .also { model -> model.props = it }
                .addTo(this)
        }
    }
}
