package models

import com.airbnb.epoxy.EpoxyModel

/** A list of Epoxy models (the onboarding page's nested models). */
class ModelList : ArrayList<EpoxyModel<*>>()
