/*
 * Builds the subscription screen's list from a SubscriptionViewState. Whenever the state is set,
 * buildModels adds a title row, a subtitle row, one clickable row per membership option and one
 * titled row per non-blank package line, in that order. Clicks on option rows go back through the
 * AdapterCallbacks passed in at construction. The controller keeps no other state of its own.
 */
package com.zenvevio.auth.subscription.viewmodel

import android.view.View
import callbacks.AdapterCallbacks
import com.airbnb.epoxy.TypedEpoxyController
import com.zenvevio.data.Subscriptions
import app.epoxy.models.MembershipOptionModel
import app.epoxy.models.TitleViewModel
import app.subscription.SubscriptionViewState

class SubscriptionOptionsController(private val adapterCallbacks: AdapterCallbacks) :
    TypedEpoxyController<SubscriptionViewState>() {

    private fun addMemberShipOptionsList(subscriptionOptionsList: List<Subscriptions>) {
        subscriptionOptionsList.filterNotNull().forEach {
            MembershipOptionModel().apply {
                // The id comes from the option's hashCode rather than its position, so a row keeps
                // its id across rebuilds only while that hash stays the same.
                id("MembershipOptions" + it.hashCode())
                option(it)
                // A null option from the click is ignored; any other clicked option goes to
                // onClickDataModel.
                clickListener { option, _ -> option?.let { it1 -> adapterCallbacks.onClickDataModel(it1) } }
            }.also {
                add(it)
            }
        }
    }

    private fun addMemberShipPackageList(membershipPackageList: List<String>) {
        // Blank lines are skipped but still use up an index, so the ids and the first/last margin
        // checks follow the raw list. For ["", "A", "B"], A (index 1) gets the non-first top
        // margin and B (index 2) gets the last-row bottom margin.
        membershipPackageList.forEachIndexed { index, s ->
            if (!s.isBlank()) {
                TitleViewModel()
                    .apply {
                        id("UnregisteredSubscriptionMembershipPackageOption" + index)
                        titleText(s)
                        titleStartMargin(2131165453)
                        titleTopMargin(if (index == 0) 2131165455 else 2131165409)
                        defaultTitleEndMargin()
                        titleBottomMargin(
                            if (index == membershipPackageList.size - 1) {
                                2131165419
                            } else {
                                2131165409
                            }
                        )
                        titleStyle(2132017720)
                        titleAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                        titleBackgroundColor(2130969859)
                        titleColor(2130968880)
                        titleIsAllCaps(false)
                        titleIcon(2131231382)
                        titleIconColor(2130968880)
                    }.also {
                        add(it)
                    }
            }
        }
    }

    private fun addSubtitle(subTitle: String) {
        TitleViewModel()
            .apply {
                id("UnregisteredSubscriptionSubtitle")
                titleText(subTitle)
                titleStartMargin(2131165448)
                titleTopMargin(2131165431)
                defaultTitleEndMargin()
                titleBottomMargin(2131165453)
                titleStyle(2132017720)
                titleAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                titleBackgroundColor(2130969859)
                titleColor(2130968984)
                titleIsAllCaps(false)
            }.also {
                add(it)
            }
    }

    /**
     * Unlike the subtitle and package rows, the title sets no top margin and uses its own style.
     */
    private fun addTitle(title: String) {
        TitleViewModel()
            .apply {
                id("UnregisteredSubscriptionTitle")
                titleText(title)
                titleStartMargin(2131165448)
                defaultTitleEndMargin()
                titleBottomMargin(2131165409)
                titleStyle(2132017734)
                titleAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                titleBackgroundColor(2130969859)
                titleColor(2130968880)
                titleIsAllCaps(false)
            }.also {
                add(it)
            }
    }

    /**
     * Null state adds no rows at all; a missing title or subtitle still adds its row, with empty
     * text.
     */
    override fun buildModels(data: SubscriptionViewState?) {
        data?.let {
            addTitle(it.title ?: "")
            addSubtitle(it.subTitle ?: "")
            addMemberShipOptionsList(it.membershipOptionsList)
            addMemberShipPackageList(it.membershipPackageList)
        }
    }
}
