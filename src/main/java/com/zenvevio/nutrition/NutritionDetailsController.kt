/*
 * Builds the recipe detail screen as a single Epoxy group. In order, the group holds the top
 * details view, an optional author row, each recipe section's header and items, a share button, a
 * comments entry and, when present, a related-articles header and carousel. The group and most
 * child ids are fixed strings, while the top, ingredient and related-post ids come from the data.
 * Every click handler is a static companion function that casts adapterCallbacks to
 * NutritionDetailsFragment and uses that fragment for navigation, sharing, subscription checks and
 * the comments sheet.
 */
package com.zenvevio.nutrition

import app.profile.model.InputListener
import android.view.View
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.CarouselModel_
import com.zenvevio.comments.CommentWebView
import com.zenvevio.comments.CommentsViewModel
import com.zenvevio.data.NutritionDetailsResult
import com.zenvevio.data.Post
import app.epoxy.models.AuthorModel_ as AuthorView
import app.epoxy.models.CommentViewModel
import app.epoxy.models.PageSectionHeaderModel
import app.epoxy.models.PostDescriptionModel
import app.epoxy.models.RelatedPostView
import app.epoxy.models.RelatedPostModel_
import app.epoxy.models.ShareButtonHolder
import app.epoxy.models.ShareButtonView
import app.epoxy.models.ShareButtonModel_
import app.epoxy.models.VideoCardHolder
import androidx.navigation.fragment.NavHostFragment
import nutritionkit.NutritionDetailsCallbacks as NutritionDetailsAdapterCallbacks
import app.nutrition.views.NutritionDetailTopHolder
import app.nutrition.views.NutritionDetailTopView
import app.nutrition.views.RecipeIngredientView
import app.router.DeepLinkRouter
import app.ui.lambdas.ShareAction as ShareCallback

class NutritionDetailsController(val adapterCallbacks: NutritionDetailsAdapterCallbacks) : TypedEpoxyController<NutritionDetailsResult?>() {
    /**
     * Each setData rebuilds the whole group from the given result; null data still produces the
     * top view, the share button and the comments entry.
     */
    override fun buildModels(data: NutritionDetailsResult?) {
        setNutritionDetailsData(data)
    }

    private fun setNutritionDetailsData(data: NutritionDetailsResult?) {
        GroupModel_().apply {
            id("ViewPagerItem")
            layout(2131558660)

            val ingredients = data?.recipe

            // Top section with the recipe details
            NutritionDetailTopView().apply {
                // With null data, both parts render as the text null, giving the id nullnull.
                id("${data?.id}${data?.title}")
                if (data != null) {
                    nutritionDetails = data
                }
                val listener = OnModelClickListener<NutritionDetailTopView, NutritionDetailTopHolder> { model, holder, clickedView, position ->
                    onViewPagerItemClick(this@NutritionDetailsController, model, holder, clickedView, position)
                }
                this.onClickListener = WrappedEpoxyModelClickListener(listener)
            }.also { add(it) }


            // Setup Authors details section
            val nutritionAuthorName = data?.author?.name
            // The author row is added only for a non-blank name, so a name made only of spaces
            // hides it.
            if (nutritionAuthorName != null && !nutritionAuthorName.isBlank()) {
                AuthorView().apply {
                    id("AuthorNutrition")
                    data?.author?.let { author ->
                        this.author = author
                    }
                }.also { add(it) }
            }


            // Setup recipe sections
            ingredients?.forEach { ingredient ->
                val header = ingredient.header
                // A section with a null or empty header adds no header row but still adds its
                // items, and the header text also serves as the model id.
                if (header != null && !header.isEmpty()) {
                    PostDescriptionModel().apply {
                        id(header)
                        description = header
                        // Link taps in the header description are passed to the fragment's
                        // openUrl, which requires adapterCallbacks to be a
                        // NutritionDetailsFragment.
                        InputListener { url -> (this@NutritionDetailsController.adapterCallbacks as NutritionDetailsFragment).openUrl(url) }.also { urlListener ->
                            urlClickListener = urlListener
                        }
                    }.also { add(it) }
                }

                // Iterate through each item of the section
                ingredient.arrList?.forEach { ingredientItem ->
                    RecipeIngredientView().apply {
                        id("${ingredientItem.id}${ingredientItem.title}")
                        nutritionRecipe = ingredientItem
                        // numberOfItems is the count of sections, not of items in this section:
                        // three sections of five items each set 3 on every item.
                        numberOfItems = ingredients.size
                        InputListener { url -> (this@NutritionDetailsController.adapterCallbacks as NutritionDetailsFragment).openUrl(url) }.also { urlListener ->
                            urlClickListener = urlListener
                        }
                    }.also { add(it) }
                }
            }

            // Setup Share Button
            ShareButtonModel_().apply {
                id("NutritionShareButton")
                // The share tap goes to onPremiumClick, which checks subscription state and
                // receives the data captured when the models were built.
                val shareClickListener = OnModelClickListener<ShareButtonView, ShareButtonHolder> { model, holder, clickedView, position ->
                    onPremiumClick(data, this@NutritionDetailsController, model, holder, clickedView, position)
                }
                onShareClickListener = WrappedEpoxyModelClickListener(shareClickListener)
            }.also { add(it) }

            // Setup Comments View Holder
            CommentViewModel().apply {
                id("NutritionDetailsCommentsViewHolder")
                // This uses a plain View.OnClickListener, so only the tapped view reaches
                // onCommentsClick, together with the captured data.
                val commentsClickListener = View.OnClickListener { view ->
                    onCommentsClick(this@NutritionDetailsController, data, view)
                }
                this.clickListener = commentsClickListener
            }.also { add(it) }

            // Setup Related Articles Section
            val relatedArticles = data?.relatedArticles ?: listOf<Post>()
            // A null list of related articles is treated as empty, so neither the header nor the
            // carousel is added.
            if (relatedArticles.isNotEmpty()) {
                PageSectionHeaderModel().apply {
                    id("SectionHeader")
                    headerText = 2131952223
                }.also { add(it) }

                CarouselModel_().apply {
                    id("RelatedArticlesSection")
                    val epoxyModels = relatedArticles.map { relatedArticle ->
                        RelatedPostModel_().apply {
                            id(relatedArticle.id)
                            post = relatedArticle
                            val listener = OnModelClickListener<RelatedPostView, VideoCardHolder> { model, holder, clickedView, position ->
                                onRelatedArticleClick(this@NutritionDetailsController, model, holder, clickedView, position)
                            }
                            clickListener = WrappedEpoxyModelClickListener(listener)
                        }
                    }
                    models(epoxyModels)
                    // Shows two full cards plus a quarter of a third, which hints that the
                    // carousel scrolls.
                    numViewsToShowOnScreen(2.25f)
                }.also { add(it) }
            }
        }.also {
            this.add(it)
        }
    }

    companion object {
        @JvmStatic
        fun onViewPagerItemClick(
            nutritionDetailsController: NutritionDetailsController,
            view: NutritionDetailTopView?,
            holder: NutritionDetailTopHolder?,
            view2: View?,
            i: Int
        ) {
            val detailsFragment = nutritionDetailsController.adapterCallbacks as NutritionDetailsFragment
            detailsFragment.showViewPagerItem()
        }

        @JvmStatic
        fun onPremiumClick(
            nutritionDetailsResult: NutritionDetailsResult?,
            nutritionDetailsController: NutritionDetailsController,
            shareButtonView : ShareButtonView,
            shareButtonHolder: ShareButtonHolder,
            view: View?,
            i: Int
        ) {
            // Nothing happens when the result is null.
            nutritionDetailsResult?.run {
                val detailsFragment = nutritionDetailsController.adapterCallbacks as NutritionDetailsFragment
                // Free content always goes straight to sharing. Otherwise the gate opens when the
                // subscription is expired or not active. An expired subscription gives
                // SUBSCRIPTION_EXPIRED, and an unexpired but inactive one gives GATED_CONTENT.
                val shouldOpenDialog = !freeContent && (detailsFragment.credentialsManager.isSubscriptionExpired() || !detailsFragment.credentialsManager.hasActiveSubscription())

                if (shouldOpenDialog) {
                    // The sheet is hidden before navigating to the gate.
                    detailsFragment.hideSheet()
                    DeepLinkRouter.openGate(
                        NavHostFragment.findNavController(detailsFragment),
                        if (detailsFragment.credentialsManager.isSubscriptionExpired()) "SUBSCRIPTION_EXPIRED" else "GATED_CONTENT"
                    )
                } else {
                    // Shares under the nutrition type, using the title (or an empty string if it
                    // is null) and the fragment's product id.
                    detailsFragment.deeplinkProcessor.shareContent("nutrition", title ?: "", detailsFragment.productId, ShareCallback(detailsFragment, 1, nutritionDetailsResult))
                }
            }
        }

        @JvmStatic
        fun onCommentsClick(
            nutritionDetailsController: NutritionDetailsController, nutritionDetailsResult: NutritionDetailsResult?, view: View?
        ) {
            val title = nutritionDetailsResult?.title
            val detailsFragment = nutritionDetailsController.adapterCallbacks as NutritionDetailsFragment
            // Sets the comments sheet's state before loading the comments page into its web view.
            detailsFragment.commentsBottomSheetBehavior.state = 4
            val value = detailsFragment.commentsViewModel
            // A null result or a null title yields an empty title in the comments URL.
            val buildCommentsUrl = value.buildCommentsUrl(detailsFragment.productId, title ?: "")
            // The sheet's web view must be a CommentWebView, or this cast throws.
            val commentWebView = detailsFragment.binding.commentsSheet.webView as CommentWebView
            commentWebView.loadUrl(buildCommentsUrl)
        }

        @JvmStatic
        fun onRelatedArticleClick(
            nutritionDetailsController: NutritionDetailsController, relatedPostView: RelatedPostView, videoCardHolder: VideoCardHolder, view: View?, i: Int
        ) {
            val post = relatedPostView.post
            val detailsFragment = nutritionDetailsController.adapterCallbacks as NutritionDetailsFragment
            // Hides the sheet, then routes the related post's URL through DeepLinkRouter; a null
            // URL is passed as an empty string.
            detailsFragment.hideSheet()
            DeepLinkRouter.openUrl(NavHostFragment.findNavController(detailsFragment), post.url ?: "")
        }
    }
}
