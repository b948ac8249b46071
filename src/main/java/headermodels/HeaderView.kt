package headermodels

import app.epoxy.models.TitleViewModel
import com.airbnb.epoxy.EpoxyController

/** Adds a list header (a title row), set up by [init], to the controller's models. */
fun EpoxyController.headerView(init: TitleViewModel.() -> Unit) {
    TitleViewModel().apply(init).addTo(this)
}
