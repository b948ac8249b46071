/*
 * Shows a web page in a WebView under a toolbar title, with both values taken from navigation
 * arguments in onCreate. onViewCreated loads the URL, enables JavaScript and DOM storage, and lets
 * scripts open windows. It also installs a client that sends every link through handleUrlOverride.
 * The close button and the system back button both call goBack, which first steps back through the
 * WebView history. The screen is left only when there is no history left, and the shared refresh
 * flag is cleared on the way out.
 */
package com.zenvevio.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.webview.databinding.FragmentWebViewBinding
import kotlinx.coroutines.launch
import extensions.viewBinding

class WebViewFragment : Fragment() {

    private val binding by viewBinding(FragmentWebViewBinding::inflate)
    private val args by navArgs<WebViewFragmentArgs>()
    lateinit var url: String
    lateinit var title: String
    private val refreshViewModel by activityViewModels<RefreshSharedViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // url and title are lateinit, so they must be set here before onViewCreated reads them.
        url = args.url
        title = args.title
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.toolbarTitle.text = title
        binding.toolbar.toolbarClose.setOnClickListener {
            goBack()
        }

        binding.webView.loadUrl(url)
        val client = binding.UrlOverrideClient()
        binding.webView.settings.javaScriptEnabled = true

        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = client

        // Because it is tied to viewLifecycleOwner, the callback is removed when the view is
        // destroyed; while active, it replaces the default back action.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner){
            goBack()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){

            }
        }
    }

    private fun FragmentWebViewBinding.UrlOverrideClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true stops the WebView from loading the link itself; handleUrlOverride
                // decides what happens, even for plain http links.
                handleUrlOverride(view, request?.url)
                return true
            }

            /**
             * This string overload is the deprecated form; it converts the string to a Uri and
             * uses the same handling.
             */
            @Suppress("OVERRIDE_DEPRECATION")
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                handleUrlOverride(view, url?.toUri())
                return true
            }
        }
    }

    // mailto: and tel: links are handed to other apps, everything else stays in the WebView
    private fun handleUrlOverride(view: WebView?, uri: Uri?) {
        // A mailto: link opens a mail app through ACTION_SENDTO, and if no app can handle it the
        // exception is swallowed. A null uri turns into the string "null" and falls through to the
        // last branch.
        if (uri.toString().startsWith("mailto:")) {
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
        } else if (uri.toString().startsWith("tel:")) {
            // A tel: link opens the dialer with the number filled in, without placing a call.
            val intent = Intent(Intent.ACTION_DIAL, uri)
            try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
        } else {
            view?.loadUrl(uri.toString())
        }
    }

    fun goBack() {
        // For example, after two followed links, two back presses walk the history and the third
        // leaves the screen.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            // The refresh flag is activity-scoped, so it is set to false before navigating up so
            // the previous screen can read it.
            refreshViewModel.setRefreshing(false)
            findNavController().navigateUp()
        }
    }
}
