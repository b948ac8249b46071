/*
 * Builds the video detail page from the view state as a fixed order of rows: description, optional
 * props carousel, comments entry, then disclaimer, and only once the state carries a video. Clicks
 * from the description and comments rows come back here and are acted on through the detail
 * fragment, which the callbacks object is cast to. Sharing builds a deep link, and the favourite,
 * add-to-playlist and download buttons are gated on the credentials manager. Buy opens the shop
 * link. Favourite and download work runs as coroutines in the detail view model's scope, so it is
 * tied to that view model rather than to the row.
 */
package com.zenvevio.vdp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import app.epoxy.models.CommentViewModel as CommentViewModel_
import io.branch.referral.util.ContentMetadata
import util.ViewExtensions.makeSnackbar
import app.dravelor.DisclaimerModel as DisclaimerModel_
import app.dravelor.VideoDescriptionModel as VideoDescriptionModel_
import app.dravelor.DraveLorView as DraveLorView_
import com.airbnb.epoxy.Typed2EpoxyController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvevio.R
import com.zenvevio.authmanager.Credentials
import com.zenvevio.comments.CommentWebView
import com.zenvevio.comments.CommentsViewModel
import com.zenvevio.data.Props
import com.zenvevio.data.Video
import com.zenvevio.data.VideoDownloadState
import network.NetworkUtils
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import video.detail.CustomPlaylistsDialogFragment
import video.detail.VDPViewState
import video.detail.VideoDetailEffect

class VideoDetailController(private val adapterCallbacks: VideoDetailEffect) :
    Typed2EpoxyController<VDPViewState?, Int>() {

    override fun buildModels(data: VDPViewState?, type: Int) {
        // With no state or no video nothing is added, so the list stays empty until the video
        // arrives.
        if( data != null && data.video!=null) {
            addVideoDescription(
                data.video!!,
                type,
                data.downloadProgress
            )
            // Rows are added in this order; their ids are fixed strings, so each row keeps its
            // identity across rebuilds.
            addProps(data.props)
            addComments(data)
            addDisclaimer(data)
        }
    }

    private fun addDisclaimer(data: VDPViewState) {
        val disclaimerModel = DisclaimerModel_()
            .id("DisclaimerView")
            .apply {
                // A null video leaves the disclaimer model's video unset; the row is still added.
                data.video?.let {
                    this.video = it
                }
            }
        add(disclaimerModel)
    }

    private fun addProps(data: List<Props>?) {

        // Null or empty props add no carousel; the carousel gets a new controller on each build.
        data.takeIf {
            !it.isNullOrEmpty()
        }?.apply {
            val propsModel = DraveLorView_()
                .controller(DraveLorController())
                .id("DraveLorView")
                .also { it.props = this }
            this@VideoDetailController.add(propsModel)
        }
    }

    /**
     * type and progress go straight to the model; the click handler captures this build's video,
     * so it acts on the video as it was when the row was built.
     */
    private fun addVideoDescription(video:Video, type:Int,progress:Int = 0){
        val videoModel = VideoDescriptionModel_().id("VideoDetailDescription")
            .also { it.video = video }
            .type(type)
            .downloadProgress(progress)
            .clickListener { view ->
                onDescriptionClick(video, view)
            }
        this.add(videoModel)
    }

    private fun addComments(data: VDPViewState) {
        val commentsModel = CommentViewModel_()
            .id("VideoDetailsCommentsViewHolder")
            .clickListener { view ->
                onCommentsClick(data, view)
            }
        add(commentsModel)
    }

    private fun onCommentsClick(it: VDPViewState, view: View) {
        val video = it.video
        // The resource id is the video id behind a fixed prefix, e.g. id 42 gives /VOD:42; a
        // missing video gives /VOD:null and an empty title.
        val commentResourceId = fun():String{
            return "/VOD:${video?.id ?: "null"}"
        }
        val commentResourceTitle = fun(): String {
            return video?.title ?: ""
        }
        val fragment = adapterCallbacks as VideoDetailFragment
        fragment.run {
            val fragmentContext = context
            // The offline check is skipped when the fragment has no context, so a detached
            // fragment falls through to loading comments.
            if (fragmentContext != null && !NetworkUtils.isConnected(fragmentContext)) {
                makeSnackbar(binding.root, getString(R.string.server_error_msg))
            }
            else {
                // Sets the bottom sheet state before loading, then asks the comments view model
                // for the URL for this resource and loads it in the comments web view.
                val bottomSheetInit: BottomSheetBehavior<*> = bottomSheetBehavior
                bottomSheetInit.state = 4
                val resourceId = commentResourceId()
                val resourceTitle = commentResourceTitle()
                val viewModel = commentsViewModel as CommentsViewModel
                val commentUrl: String = viewModel.buildCommentsUrl(resourceId, resourceTitle)
                (binding.commentsLayout.commentWebView as CommentWebView).loadUrl(commentUrl)
            }
        }
    }

    private fun onDescriptionClick(it: Video, view: View) {
        when (view.id) {

            R.id.share -> {
                val fragment = adapterCallbacks as VideoDetailFragment
                val deepLinkProcessor = fragment.deepLinkProcessor
                val videoTitle = it.title
                val videoId = it.id

                val callback: (String?) -> Unit = { url ->
                    fragment.shareVideoLink(url, it)
                }

                // The desktop, Android and iOS control parameters all get the same address, made
                // from the video id and the title with each space turned into a hyphen, e.g.
                // Morning Flow becomes Morning-Flow. The link properties and content are taken
                // from the fragment's processor rather than created here.
                val key = "\$desktop_url"
                val replace = videoTitle.replace(" ", "-")

                val desktop = "https://wellness.example/classes/$videoId/$replace"
                val linkProperties = deepLinkProcessor.linkProperties
                linkProperties.addControlParameter(
                    key,
                    desktop
                )

                linkProperties.addControlParameter(
                    "\$android_url",
                    "https://wellness.example/classes/$videoId/$replace"
                )
                linkProperties.addControlParameter(
                    "\$ios_url",
                    "https://wellness.example/classes/$videoId/$replace"
                )

                val content =
                    deepLinkProcessor.content
                content.setTitle(videoTitle)

                // The metadata carries the title, the id as a string and a fixed type of video,
                // alongside the content title.
                val contentMetadata = ContentMetadata()
                contentMetadata.addCustomMetadata("title", videoTitle)
                contentMetadata.addCustomMetadata("id", videoId.toString())
                contentMetadata.addCustomMetadata("type", "video")
                content.setContentMetadata(contentMetadata)

                // The short URL comes back asynchronously. That URL, which may be null, goes to
                // the fragment's share method together with the video, and the error argument is
                // ignored.
                content.generateShortUrl(deepLinkProcessor.context, linkProperties) { url, _ ->
                    callback(url)
                }
            }

            R.id.favorite_icon_ -> {
                val fragment = adapterCallbacks as VideoDetailFragment
                // Logged-out users and users for whom isEnabled is false both see the paywall.
                // Only enabled users post a favoriteAction result to the parent and toggle the
                // favourite by the video id converted to Int.
                when {
                    fragment.credentialsManager.isLoggedOut() -> {
                        fragment.showPaywall()
                    }
                    fragment.credentialsManager.isEnabled() -> {
                        val resultKey = "favoriteAction"
                        val resultBundle = bundleOf(Pair(resultKey, true))
                        fragment.setFragmentResult(resultKey, resultBundle)
                        fragment.videoDetailViewModel.viewModelScope.launch {
                            video.detail.favouriteToggle(
                                fragment.videoDetailViewModel, it.id.toInt()
                            )
                        }
                    }
                    else -> {
                        fragment.showPaywall()
                    }
                }
            }

            R.id.tv_add_video_detail -> {
                val fragment = adapterCallbacks as VideoDetailFragment
                if (fragment.credentialsManager.isLoggedOut()) {
                    fragment.showPaywall()
                    return
                }
                if (fragment.credentialsManager.isEnabled()) {
                    // The dialog opens only when the view model already holds user playlists. A
                    // new one is made only if none exists or the previous one is no longer added,
                    // so repeated taps do not stack dialogs; with no playlists the tap does
                    // nothing.
                    when (true) {
                        !fragment.videoDetailViewModel.uiState.value.userPlaylists.isNullOrEmpty() -> {
                            if (fragment.playlistDialog == null || !fragment.playlistDialog!!.isAdded) {
                                fragment.playlistDialog = CustomPlaylistsDialogFragment()
                                fragment.playlistDialog?.show(fragment.childFragmentManager,fragment.playlistDialog?.tag)
                            }
                        }
                        else -> {}
                    }
                } else {
                    fragment.showPaywall()
                    return
                }
            }

            R.id.downloadTextview -> {
                val fragment = adapterCallbacks as VideoDetailFragment
                if (fragment.credentialsManager.isLoggedOut()) {
                    fragment.showPaywall()
                } else {
                    if (fragment.credentialsManager.isEnabled()) {
                        // The download event is tracked on every tap by an enabled user, before
                        // the download state is examined, with the email, id and title. The id and
                        // title come from the fragment's video, not from the clicked one.
                        val json = JSONObject()
                        val credentials: Credentials? = fragment.credentialsManager.getCredentials()
                        json.put("email", credentials?.emailId)
                        json.put("video_id", fragment.video?.id)
                        json.put("video_title", fragment.video?.title)
                        json.put("platform", "Android")
                        fragment.iterableApi.track("user_download", json)
                        // A downloaded or in-progress video shows the download dialog, whose
                        // action removes the download. An error re-checks the download state. Any
                        // other state marks the view model as loading and starts the download on
                        // the dispatcher scope.
                        when (it.downloadState) {
                            VideoDownloadState.DOWNLOADED, VideoDownloadState.DOWNLOADING -> {
                                val onDownloadAction: () -> Unit = {
                                    fragment.removeDownload(it)
                                }
                                fragment.downloadToGoDialog?.show(
                                    it.downloadState,
                                    onDownloadAction
                                )
                            }
                            VideoDownloadState.ERROR -> {
                                fragment.videoDetailViewModel.viewModelScope.launch {
                                    video.detail.downloadStateTask(fragment.videoDetailViewModel)
                                }
                            }

                            else -> {
                                fragment.videoDetailViewModel.viewModelScope.launch {
                                    fragment.videoDetailViewModel.uiState.update { state -> state.copy(isLoading = true) }
                                    fragment.videoDetailViewModel.dispatcherScope.launch(this) {
                                        video.detail.startDownload(fragment.videoDetailViewModel, it)
                                    }
                                }
                                // Clears any pending downloadActionVideoId result in the child
                                // fragment manager right after the launch, not after the download
                                // finishes.
                                fragment.childFragmentManager.clearFragmentResult("downloadActionVideoId")
                            }
                        }
                    } else {
                        fragment.showPaywall()
                    }
                }
            }

            R.id.buy_video -> {
                val fragment = adapterCallbacks as VideoDetailFragment
                // The shop link opens in an activity for the VIEW action. With no context nothing
                // happens, and a missing handler is caught, so the tap just does nothing.
                val intent = Intent("android.intent.action.VIEW", Uri.parse(it.shopLink))
                val context =  fragment.context
                if (context != null) {
                    val pm = context.packageManager
                    if (pm != null) {
                        intent.resolveActivity(pm)
                        try { fragment.startActivity(intent) } catch (e: ActivityNotFoundException) { }
                    }
                }
            }
        }

    }


    companion object {
        /** The comments row (the shared click listener's kind 17). */
        @JvmStatic
        fun onCommentsClick(controller: VideoDetailController, state: VDPViewState, view: View) =
            controller.onCommentsClick(state, view)

        /** The description block's buttons (the shared click listener's kind 18). */
        @JvmStatic
        fun onDescriptionClick(controller: VideoDetailController, video: Video, view: View) =
            controller.onDescriptionClick(video, view)
    }
}
