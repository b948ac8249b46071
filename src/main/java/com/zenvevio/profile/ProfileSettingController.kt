/*
 * Builds the account settings screen from a list of ProfileTitle entries: a centered "Account"
 * header, a referral banner followed by a spacer, and then one row per entry. Rows get listener
 * objects or a lambda that lead into the companion's static handlers. Unlike
 * ProfilePageOldController, these handlers cast the actions object to ProfileSettingFragment and
 * work with the fragment directly: they navigate up, open the referral link, report clicked items
 * and show a logout dialog. That dialog is created once, stored on the fragment and reused on
 * later logout clicks.
 */
package com.zenvevio.profile

import android.content.Context
import android.view.View
import androidx.navigation.fragment.findNavController
import app.profile.ProfileSettingActions
import app.profile.ProfileSettingClickListener
import app.profile.ProfileSettingClickListener2
import app.profile.epoxy.BottomViewHolder
import app.profile.epoxy.BottomViewModel as BottomViewModel_
import app.profile.epoxy.ProfileItemHolder
import app.profile.epoxy.ProfileItemModel_
import app.profile.epoxy.ProfileTitleViewModel_
import app.epoxy.models.CenterHeaderModel as CenterHeaderModel_
import app.epoxy.models.CenterHeaderModel.ItemViewHolder
import app.epoxy.models.ReferralHolder
import app.epoxy.models.ReferralModel as ReferralModel_
import app.epoxy.models.SpacerView_
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.TypedEpoxyController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvevio.data.ProfileTitle
import com.zenvevio.data.TitleType
import app.router.DeepLinkRouter

/**
 * Every handler casts the actions object to ProfileSettingFragment. Any other
 * ProfileSettingActions implementation would make that cast throw ClassCastException on the first
 * click.
 */
class ProfileSettingController(private val adapterCallbacks: ProfileSettingActions) :
    TypedEpoxyController<List<ProfileTitle>>() {

    /**
     * A null list is treated as empty, so the header, banner and spacer are always built even with
     * no data.
     */
    override fun buildModels(data: List<ProfileTitle>?) {
        addHeader()
        addReferralBanner()
        setProfileData( data ?: emptyList())
    }

    private fun addHeader() {
        // The listener is cast to the OnModelClickListener type that onClick expects for this
        // model and holder pair.
        CenterHeaderModel_()
            .id("ProfileSettingHeaderView")
            .titleString("Account")
            .onClick(ProfileSettingClickListener(this, 1) as OnModelClickListener<CenterHeaderModel_, ItemViewHolder>)
            .addTo(this)
    }


    private fun addReferralBanner() {
        ReferralModel_()
            .id("referral")
            .clickListener(
                ProfileSettingClickListener(
                    this,
                    0
                )
            )
            .addTo(this)
        // The spacer is always added straight after the banner, separating it from the settings
        // rows. Its padding is given as a raw resource number.
        SpacerView_()
            .id("spacerViewBetweenReferralAndSettings")
            .bottomPadding(2131165448)
            .addTo(this)
    }

    private fun setProfileData(rawItemList: List<ProfileTitle>) {
        // Uses the same mapping as ProfilePageOldController: fixed ids for the logout and deletion
        // rows, and the entry's id for other headers and items. An empty list adds no rows.
        rawItemList.forEach { item ->
            when (item) {
                is ProfileTitle.Header -> {
                    when (item.type) {
                        TitleType.LOGOUT -> {
                            BottomViewModel_()
                                .id("LogoutView")
                                .titleRes(item.title)
                                .withClickListener(
                                    ProfileSettingClickListener(
                                        this,
                                        2
                                    )
                                )
                                .addTo(this)
                        }
                        TitleType.BROWSER -> {
                            // Here the listener is a lambda that captures this header entry and
                            // calls onDeletionClick directly, so the entry reaches
                            // setDeletionClick as itemGetter.
                            BottomViewModel_()
                                .id("DeletionView")
                                .titleRes(item.title)
                                .withClickListener(OnModelClickListener<BottomViewModel_, BottomViewHolder> { model, holder, view, i -> onDeletionClick(this, item, model, holder, view, i) })
                                .addTo(this)
                        }
                        else -> {
                            // Other header types become section titles with no view-all link, and
                            // hasTopMargin adds top_margin_30 above them.
                            ProfileTitleViewModel_()
                                .id(item.id)
                                .title(item.title)
                                .apply {
                                    if (item.hasTopMargin) {
                                        topMargin(R.dimen.top_margin_30)
                                    }
                                }
                                .viewAllVisible(false)
                                .addTo(this)
                        }
                    }
                }
                is ProfileTitle.Item -> {
                    // Item rows carry their entry so that setProfileItemClick can read it back
                    // through model.item().
                    ProfileItemModel_()
                        .id(item.id)
                        .apply {
                            if (item.hasTopMargin) {
                                topMargin(R.dimen.top_margin_20)
                            }
                        }
                        .item(item)
                        .onClickListener(
                            ProfileSettingClickListener(
                                this,
                                3
                            )
                        )
                        .addTo(this)
                }
                else -> {}
            }
        }
    }

    // Click handlers invoked by the listener classes created in the build methods.
    @Suppress("unusedParameter")
    companion object {
        /**
         * These are static entry points for the listener classes and the lambda. Each forwards its
         * arguments unchanged to its private handler.
         */
        @JvmStatic
        fun onAccountHeaderClick(
            adapterCallbacks: ProfileSettingController,
            model: CenterHeaderModel_,
            holder: ItemViewHolder,
            view: View,
            i: Int
        ) = setAccountHeaderClick(adapterCallbacks, model, holder, view, i)

        @JvmStatic
        fun onReferralBannerClick(
            adapterCallbacks: ProfileSettingController,
            model: ReferralModel_,
            holder: ReferralHolder,
            view: View,
            i: Int
        ) = setReferralBannerClick(adapterCallbacks, model, holder, view, i)


        @JvmStatic
        fun onProfileItemClick(
            adapterCallbacks: ProfileSettingController,
            model: ProfileItemModel_,
            holder: ProfileItemHolder,
            view: View,
            i: Int
        ) = setProfileItemClick(adapterCallbacks, model, holder, view, i)


        @JvmStatic
        fun onLogoutClick(
            adapterCallbacks: ProfileSettingController,
            model: BottomViewModel_,
            holder: BottomViewHolder,
            view: View,
            i: Int
        ) = setLogoutClick(adapterCallbacks, model, holder, view, i)


        @JvmStatic
        fun onDeletionClick(
            adapterCallbacks: ProfileSettingController,
            itemGetter: ProfileTitle,
            model: BottomViewModel_,
            holder: BottomViewHolder,
            view: View,
            i: Int
        ) = setDeletionClick(adapterCallbacks, itemGetter, model, holder, view, i)


        private fun setAccountHeaderClick(
            adapterCallbacks: ProfileSettingController,
            model: CenterHeaderModel_,
            holder: ItemViewHolder,
            view: View,
            i: Int
        ) {
            // Clears the refreshing flag on the fragment's refreshViewModel first, then navigates
            // up one destination with the fragment's NavController.
            with((adapterCallbacks.adapterCallbacks as ProfileSettingFragment)) {
                refreshViewModel.setRefreshing(false)
                findNavController().navigateUp()

            }
        }

        private fun setReferralBannerClick(
            adapterCallbacks: ProfileSettingController,
            model: ReferralModel_,
            holder: ReferralHolder,
            view: View,
            i: Int
        ) {
            with((adapterCallbacks.adapterCallbacks as ProfileSettingFragment)) {
                // DeepLinkRouter is handed this fragment's NavController.
                DeepLinkRouter.openReferAFriend(findNavController())
            }
        }


        /**
         * Passes the item bound to the clicked row to the fragment's onItemClicked.
         */
        private fun setProfileItemClick(
            adapterCallbacks: ProfileSettingController,
            model: ProfileItemModel_,
            holder: ProfileItemHolder,
            view: View,
            i: Int
        ) {
            (adapterCallbacks.adapterCallbacks as ProfileSettingFragment).onItemClicked(
                item = model.item()
            )
        }


        private fun setLogoutClick(
            adapterCallbacks: ProfileSettingController,
            model: BottomViewModel_,
            holder: BottomViewHolder,
            view: View,
            i: Int
        ) {
            with((adapterCallbacks.adapterCallbacks as ProfileSettingFragment)) {
                // The elvis skips the builder when settingsDialog already exists. The dialog is
                // therefore built once and stored on the fragment, and later clicks reuse it
                // together with the same settingsBinding root view.
                settingsDialog ?: MaterialAlertDialogBuilder(
                    requireActivity() as Context,
                    0
                )
                    .create()
                    .apply {
                        val settingsView = settingsBinding.root
                        setView(settingsView)
                        // Back presses and touches outside the dialog do not dismiss it.
                        setCancelable(false)
                        settingsDialog = this
                    }
                // Texts and listeners are set on every click, not only at creation, so a reused
                // dialog is refilled with the logout wording each time it opens.
                settingsBinding.fourthView.text = getString(R.string.logout_title)
                settingsBinding.thirdView.text = getString(R.string.logout_message)
                settingsBinding.secondView.text = getString(R.string.logout_yes)
                settingsBinding.negativeBtn.text = getString(R.string.logout_no)
                // The yes and no buttons get listeners built with the fragment and two different
                // numbers.
                settingsBinding.secondView.setOnClickListener(ProfileSettingClickListener2(this, 0))
                settingsBinding.negativeBtn.setOnClickListener(ProfileSettingClickListener2(this, 1))
                // Shows the stored dialog, whether it was just created above or reused from an
                // earlier click.
                settingsDialog?.show()
            }

        }

        /**
         * Reports the header entry captured by the lambda in setProfileData to the fragment's
         * onItemClicked.
         */
        private fun setDeletionClick(
            adapterCallbacks: ProfileSettingController,
            itemGetter: ProfileTitle,
            model: BottomViewModel_,
            holder: BottomViewHolder,
            view: View,
            i: Int
        ) {
            (adapterCallbacks.adapterCallbacks as ProfileSettingFragment).onItemClicked(item = itemGetter)
        }
    }
}
