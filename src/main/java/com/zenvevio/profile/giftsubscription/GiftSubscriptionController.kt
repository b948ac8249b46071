/*
 * Builds the gift-subscription screen as Epoxy models from a zzk value, in a fixed top-to-bottom
 * order: title, package heading, one row per package name, options heading, the subscription list
 * with a spacer, and the input form with a spacer. Null data produces no models. User actions from
 * the title, the list and the input fields are forwarded to the AdapterCallbacks passed in, and
 * the controller keeps no other state of its own.
 */
package com.zenvevio.profile.giftsubscription

import com.airbnb.epoxy.TypedEpoxyController
import com.zenvevio.R
import com.zenvevio.data.Subscriptions

import di.zzk
import di.zzm
import di.zzn

import ei.zzb

import xi.zzam
import xi.zzap
import xi.zzy

class GiftSubscriptionController(private val adapterCallbacks: AdapterCallbacks) : TypedEpoxyController<zzk>() {

    override fun buildModels(data: zzk?) {
        // Returning before any add leaves the screen empty until setData is called with a non-null
        // value.
        if (data == null) return

        addTitle()
        // Null headings become empty strings, so the heading rows are still added.
        addGiftSubscriptionPackageHeading(data.zze ?: "")
        addGiftSubscriptionPackageList(data.zzg)
        addGiftSubscriptionOptionsHeading(data.zzf ?: "")
        addGiftSubscriptionOptionsList(data.zzh)
        addGiftSubscriptionInput()
    }

    private fun addTitle() {
        val titleModel = xi.zzb()
        titleModel.zzm("GiftSubscription")
        titleModel.zzp()
        titleModel.zzk = R.string.gift_a_subscription
        // All four lambda arguments are ignored, so any click on the title just reports
        // onTitleClicked.
        titleModel.zzai { _, _, _, _ ->
            adapterCallbacks.onTitleClicked()
        }
        add(titleModel)
    }

    private fun addGiftSubscriptionPackageHeading(packageHeading: String) {
        val headingModel = zzap()
        headingModel.zzm("GiftSubscriptionPackageHeading")
        headingModel.zzap(packageHeading)
        headingModel.zzan(R.dimen.grid_4)
        headingModel.zzaq(R.dimen.grid_0)
        headingModel.zzam()
        headingModel.zzak(R.dimen.grid_4)
        headingModel.zzao(R.style.TextAppearance_MWH_Body3)
        headingModel.zzai(5)
        headingModel.zzaj(R.attr.transparent)
        headingModel.zzal(R.attr.colorOnPrimary)
        add(headingModel)
    }

    private fun addGiftSubscriptionPackageList(packages: List<String>) {
        // An empty list adds no rows, but both headings are still added.
        packages.forEachIndexed { index, packageName ->
            val optionModel = zzap()
            // Appending the index keeps the zzm string distinct for each row, even when two
            // packages share a name.
            optionModel.zzm("GiftSubscriptionPackageOption$index")
            optionModel.zzap(packageName)
            optionModel.zzan(R.dimen.grid_5)
            optionModel.zzaq(R.dimen.grid_0)
            optionModel.zzam()
            optionModel.zzak(R.dimen.grid_4)
            optionModel.zzao(R.style.TextAppearance_MWH_Body1)
            optionModel.zzai(5)
            optionModel.zzaj(R.attr.transparent)
            optionModel.zzal(R.attr.colorOnPrimary)
            optionModel.zzp()
            optionModel.zzm = false
            optionModel.zzp()
            optionModel.zzv = R.drawable.ic_tick
            optionModel.zzp()
            optionModel.zzw = R.attr.tickColor
            add(optionModel)
        }
    }

    private fun addGiftSubscriptionOptionsHeading(packageHeading: String) {
        val headingModel = zzap()
        headingModel.zzm("GiftSubscriptionOptionsHeading")
        headingModel.zzap(packageHeading)
        headingModel.zzan(R.dimen.grid_4)
        headingModel.zzaq(R.dimen.grid_4)
        headingModel.zzam()
        headingModel.zzak(R.dimen.grid_4)
        headingModel.zzao(R.style.TextAppearance_MWH_Body3)
        headingModel.zzai(5)
        headingModel.zzaj(R.attr.transparent)
        headingModel.zzal(R.attr.colorOnPrimary)
        add(headingModel)
    }

    private fun addGiftSubscriptionOptionsList(subscriptions: List<Subscriptions>) {
        val listModel = zzy()
        listModel.zzm("GiftSubscriptionOptionsList")
        listModel.zzp()
        listModel.zzk = subscriptions
        listModel.zzp()
        // The Boolean passed with each option is dropped, so only the chosen Subscriptions reaches
        // the callback.
        listModel.zzl = { option: Subscriptions, _: Boolean ->
            adapterCallbacks.onSubscriptionSelected(option)
        }
        add(listModel)
        val spacerModel = zzam()
        spacerModel.zzm("GiftSubscriptionBottomSpacer")
        spacerModel.zzai(R.dimen.grid_8)
        add(spacerModel)
    }

    private fun addGiftSubscriptionInput() {
        val inputModel = zzb()
        inputModel.zzai()
        inputModel.zzaj(object : zzm {
            override fun zza(field: zzn, value: String) {
                // Dispatch by the ordinal of the edited input field
                when (field.ordinal) {
                    0 -> adapterCallbacks.onNameChanged(value)
                    1 -> adapterCallbacks.onEmailChanged(value)
                    2 -> adapterCallbacks.onMessageChanged(value)
                }
            }
        })
        add(inputModel)
        val spacerModel = zzam()
        spacerModel.zzm("GiftSubscriptionViewBottomSpacer")
        spacerModel.zzai(R.dimen.grid_6)
        add(spacerModel)
    }

    /**
     * Receives every action this controller wires up: the title click, a subscription choice, and
     * edits to the name, email and message fields.
     */
    interface AdapterCallbacks {
        fun onTitleClicked()
        fun onEmailChanged(email: String)
        fun onNameChanged(name: String)
        fun onSubscriptionSelected(selected: Subscriptions)
        fun onMessageChanged(message: String)
    }
}
