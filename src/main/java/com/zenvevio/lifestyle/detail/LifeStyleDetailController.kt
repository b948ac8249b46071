/*
 * Builds the Epoxy rows of the lifestyle post detail page from one PostDetail, in display order:
 * an image header, the post body, an author row, the description, a share button, a comments row
 * and a related-posts carousel. Every click listener casts the adapter callbacks to
 * LifeStyleDetailFragment. It then reaches into that fragment's public router, credentials,
 * deep-link processor, comments sheet and bindings, so the controller works only with that
 * fragment. The share button sends guests and lapsed subscribers to the paywall unless the post is
 * free.
 */
package com.zenvevio.lifestyle.detail

import android.content.Intent
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.TypedEpoxyController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvevio.data.Post
import com.zenvevio.data.PostDetail
import com.zenvevio.lifestyle.R
import android.view.View
import android.webkit.WebView
import detailui.LifeStyleDetailAdapterCallbacks
import app.epoxy.models.AuthorModel_
import app.epoxy.models.CommentViewModel as CommentSectionModel_
import app.epoxy.models.PostDescriptionModel as DescriptionModel_
import app.epoxy.models.PostDetailHeaderModel as DetailHeaderModel_
import app.epoxy.models.RelatedPostModel_
import app.epoxy.models.PageSectionHeaderModel as SectionHeaderModel_
import app.epoxy.models.ShareButtonModel_
import app.profile.model.InputListener
import androidx.navigation.fragment.findNavController
import post.detail.view.DetailPostModel_

/**
 * Each click handler casts adapterCallbacks to LifeStyleDetailFragment, so any other
 * implementation of the callbacks throws ClassCastException on the first click.
 */
internal class LifeStyleDetailController(
    private val adapterCallbacks: LifeStyleDetailAdapterCallbacks
) : TypedEpoxyController<PostDetail>() {

    /**
     * A null PostDetail adds no models, which leaves the list empty; the order of the add calls
     * below is the order of the rows on screen.
     */
    override fun buildModels(data: PostDetail?) {
        if (data == null) return

        // A post with a videoId gets no image header row.
        if (data.videoId == null) {
            addPostDetailHeader(data.image)
        }
        addPostDetailContent(data)
        addShareView(data)
        addCommentsSection(data)
        addRelatedPosts(data.relatedPosts.orEmpty())
    }

    private fun addPostDetailHeader(image: String?) {
        val headerModel = DetailHeaderModel_()
        headerModel.id("DetailHeader")
        // A null image leaves the model's default image in place.
        image?.let { headerModel.image = it }
        headerModel.clickListener = View.OnClickListener { (adapterCallbacks as LifeStyleDetailFragment).navigateBack() }
        add(headerModel)
    }

    private fun addPostDetailContent(data: PostDetail) {
        val postModel = DetailPostModel_()
        postModel.id("DetailPost")
        postModel.post(data)
        add(postModel)

        // The author row is added only when the name is non-null and not blank; for example, a
        // name of " " skips the row.
        val name = data.author?.name
        if (name != null && !name.isBlank()) {
            val authorModel = AuthorModel_()
            authorModel.id("AuthorLifestyle")
            data.author?.let { authorModel.author(it) }
            add(authorModel)
        }

        val descriptionModel = DescriptionModel_()
        descriptionModel.id("Description")
        // Links inside the description text are handed to the fragment's openLink.
        data.content?.let { descriptionModel.description = it }
        descriptionModel.urlClickListener = InputListener { link -> (adapterCallbacks as LifeStyleDetailFragment).openLink(link) }
        add(descriptionModel)
    }

    private fun addShareView(data: PostDetail) {
        val shareModel = ShareButtonModel_()
        shareModel.id("LifestyleShareButton")
        shareModel.shareClickListener { _, _, _, _ ->
            val fragment = adapterCallbacks as LifeStyleDetailFragment
            // Paid content needs a signed-in user with an active subscription. A guest goes to the
            // paywall with "GATED_CONTENT" and a signed-in user without a subscription with
            // "SUBSCRIPTION_EXPIRED". A post with freeContent set always reaches the share branch.
            if (!data.freeContent &&
                (fragment.credentialsManager.isGuest() || !fragment.credentialsManager.hasActiveSubscription())
            ) {
                fragment.router.openPaywall(
                    fragment.findNavController(),
                    if (!fragment.credentialsManager.isGuest()) "SUBSCRIPTION_EXPIRED" else "GATED_CONTENT"
                )
            } else {
                // Share links need the product path to start with a slash
                val path = if (!fragment.productId.startsWith("/")) {
                    "/" + fragment.productId
                } else {
                    // For example, a productId of "recipes/12" becomes "/recipes/12", while
                    // "/recipes/12" stays as it is.
                    fragment.productId
                }
                // A null title is sent as an empty string. The callback's link arrives as Any? and
                // is cast to String?, so a result of any other type throws; the chooser title is
                // the post title as is.
                fragment.deeplinkProcessor.shareContent("lifestyle", data.title ?: "", path) { link: Any?, _: Any? ->
                    val shareIntent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, link as String?)
                    fragment.startActivity(Intent.createChooser(shareIntent, data.title))
                }
            }
        }
        add(shareModel)
    }

    /**
     * The caller always passes non-null data; a null title still falls back to an empty string
     * when the url is built.
     */
    private fun addCommentsSection(data: PostDetail?) {
        val commentsModel = CommentSectionModel_()
        commentsModel.id("CommentSection")
        commentsModel.clickListener {
            val title = data?.title
            val fragment = adapterCallbacks as LifeStyleDetailFragment
            // The sheet starts hidden (see onViewCreated), so this click is what reveals it,
            // collapsed, before its web view loads the comments page.
            fragment.commentsBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // The url uses the post id from the detail view model's saved state, not an id carried
            // by PostDetail.
            val commentsUrl = fragment.commentsViewModel.buildCommentsUrl(
                fragment.detailViewModel.postId,
                title ?: ""
            )
            (fragment.binding.commentsLayout.webView as WebView).loadUrl(commentsUrl)
        }
        add(commentsModel)
    }

    private fun addRelatedPosts(relatedPosts: List<Post>?) {
        // A null or empty list adds neither the section header nor the carousel.
        if (!relatedPosts.isNullOrEmpty()) {
            val sectionHeaderModel = SectionHeaderModel_()
            sectionHeaderModel.id("SectionHeader")
            sectionHeaderModel.headerText = R.string.related_articles
            add(sectionHeaderModel)

            val carouselModel = CarouselModel_()
            carouselModel.id("RelatedArticlesSection")
            carouselModel.models(
                relatedPosts.map { post ->
                    val relatedPostModel = RelatedPostModel_()
                    // Each related post's id becomes its model id, which lets Epoxy diff carousel
                    // items across rebuilds.
                    relatedPostModel.id(post.id)
                    relatedPostModel.post(post)
                    // The post is read back from the clicked model, and a missing url is passed on
                    // as an empty string.
                    relatedPostModel.clickListener { model, _, _, _ ->
                        val clickedPost = model.post()
                        val fragment = adapterCallbacks as LifeStyleDetailFragment
                        fragment.router.openPost(fragment.findNavController(), clickedPost.url ?: "")
                    }
                    relatedPostModel
                }
            )
            // 2.25 shows two whole items and a quarter of a third, so the row visibly continues to
            // the side.
            carouselModel.numViewsToShowOnScreen(2.25f)
            add(carouselModel)
        }
    }

    companion object {
        /** The header row's close icon (the shared click listener's kind 2): back to the previous page. */
        @JvmStatic
        fun onDetailViewClick(controller: LifeStyleDetailController, view: View) {
            (controller.adapterCallbacks as LifeStyleDetailFragment).navigateBack()
        }

        /** The comments row (the shared click listener's kind 0): the comments page of [data] in the sheet. */
        @JvmStatic
        fun onPostDetailClick(controller: LifeStyleDetailController, data: PostDetail?, view: View) {
            val fragment = controller.adapterCallbacks as LifeStyleDetailFragment
            fragment.commentsBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            val commentsUrl = fragment.commentsViewModel.buildCommentsUrl(fragment.detailViewModel.postId, data?.title ?: "")
            (fragment.binding.commentsLayout.webView as WebView).loadUrl(commentsUrl)
        }
    }
}
