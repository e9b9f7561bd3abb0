/*
 * Shows a web page, taken from the navigation arguments, inside a WebView that has JavaScript and
 * DOM storage on and caching off, and registers a bridge object under the name MobileApp. The
 * chrome client's progress reports show or hide a progress bar view. PageWebViewClient takes over
 * every link tap: a hierarchical URL with applied=true asks the view model to join the program
 * and, on success, loads a fixed review page, while any other URL goes to an outside activity
 * through ACTION_VIEW. The toolbar menu leads to the profile or the money dialog, and the profile
 * action view shows the user image loaded with Glide from stored preferences.
 */
package com.telnonex.ui.telnonex2

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.home.BaseFragment
import app.home.ViewIds
import app.banking.PrefsHolder
import app.elnonia.WebViewFragmentArgs
import app.user.viewmodel.ElnoNiaViewModel
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telnonex.R

class WebViewFragment : BaseFragment() {
    /**
     * Lazy, so the view model is first built when a link with applied=true is tapped; it is scoped
     * to this fragment.
     */
    private val reviewViewModel: ElnoNiaViewModel by lazy { ViewModelProvider(this).get(ElnoNiaViewModel::class.java) }
    private var webToAppInterface: WebToAppInterface? = null
    private val navArgs: WebViewFragmentArgs by navArgs()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { webToAppInterface = WebToAppInterface(it) }
        (this.view?.findViewById<View>(ViewIds.myGlammWebView) as WebView).settings.javaScriptEnabled = true
        (this.view?.findViewById<View>(ViewIds.myGlammWebView) as WebView).settings.domStorageEnabled = true
        (this.view?.findViewById<View>(ViewIds.myGlammWebView) as WebView).clearHistory()
        (this.view?.findViewById<View>(ViewIds.myGlammWebView) as WebView).clearFormData()
        (this.view?.findViewById<View>(ViewIds.myGlammWebView) as WebView).clearCache(true)
        (this.view?.findViewById<View>(ViewIds.myGlammWebView) as WebView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        (this.view?.findViewById<View>(ViewIds.myGlammWebView) as WebView).isVerticalScrollBarEnabled = true
        (this.view?.findViewById<View>(ViewIds.myGlammWebView) as WebView).isHorizontalScrollBarEnabled = true
        (this.view?.findViewById<View>(ViewIds.myGlammWebView) as WebView).webChromeClient = object : WebChromeClient() {
            // newProgress runs from 0 to 100, and only 100 hides the bar, so any later value below
            // 100 (for example 40 on the next page) shows it again.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    // Hide the progressbar
                    hideProgressBar()
                } else {
                    // Show the progressbar
                    showProgressBar()
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
        }

        if (webToAppInterface != null) {
            (this.view?.findViewById<View>(ViewIds.myGlammWebView) as WebView).addJavascriptInterface(
                webToAppInterface!!,
                "MobileApp"
            )
        }
        // elnoNiaUrl may be null, and then an empty string is passed to loadUrl.
        val jumpStartUrl = navArgs.elnoNiaUrl
        (this.view?.findViewById<View>(ViewIds.myGlammWebView) as WebView).loadUrl(jumpStartUrl ?: "")
        (this.view?.findViewById<View>(ViewIds.myGlammWebView) as WebView).webViewClient = this.PageWebViewClient()
        // Needed for the framework to call onCreateOptionsMenu and onPrepareOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Bridge exposed to page scripts as `MobileApp`.
     */
    inner class WebToAppInterface(mContext: Context) {
        /**
         * @param webUrl URL passed by the page
         */
        @JavascriptInterface
        fun redirect(webUrl: String) {
            // Only logs the URL the page passes in.
            println("Loading URL Host WebToAppInterface :  $webUrl")
        }


    }

    /**
     * Does nothing when the view is gone or has no progressBarDialog.
     */
    private fun hideProgressBar() {
        view?.findViewById<View>(ViewIds.progressBarDialog)?.visibility = View.GONE
    }

    private fun showProgressBar() {
        view?.findViewById<View>(ViewIds.progressBarDialog)?.visibility = View.VISIBLE
    }


    /**
     * Handles navigation, load errors and SSL errors for the WebView; its methods call back into
     * the fragment's progress helpers and view model.
     */
    inner class PageWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Nothing to do when a page starts loading.
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // request.url and error.description are read only on API 23 and above; older versions
            // log the error object as a whole.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                println("onReceivedError : Request : ${request.url} error : ${error.description}")
            } else {
                println("onReceivedError : $error")
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // The default WebViewClient implementation cancels the request, so the page with the
            // SSL error does not load.
            super.onReceivedSslError(view, handler, error)
            println("onReceivedSslError : ${error.primaryError}")
        }

        /**
         * API 24+ path; returning true means the WebView never loads the tapped URL itself.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            println("shouldOverrideUrlLoading: ${request.url}")
            try {
                if (request.url.isHierarchical && request.url.getQueryParameter("applied") == "true") {
                    showProgressBar()
                    // The callback gets a Boolean; the bar is hidden before either branch.
                    reviewViewModel.joinElnoNiaProgram { isEnabled ->
                        hideProgressBar()
                        if (isEnabled) {
                            (this@WebViewFragment.view?.findViewById<View>(ViewIds.myGlammWebView) as? WebView)
                                ?.loadUrl("https://www.glowapp.example/beauty-review")
                        } else {
                            showLongToast("Something went wrong")
                        }
                    }
                } else {
                    // Its own try keeps a failed startActivity, such as no app handling the URI,
                    // to a log line instead of a toast.
                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW, request.url)
                        view.context.startActivity(browserIntent)
                    } catch (e: Exception) {
                        println("shouldOverrideUrlLoading Exception:$e")
                    }
                }
            } catch (e: Exception) {
                // Any other exception in this method is shown to the user as a toast.
                showLongToast(e.localizedMessage ?: "")
            }

            return true
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Pre-API 24 path: only logs and returns true, so the WebView does not load the URL.
            println("Loading URL in shouldOverrideUrlLoading $url")
            return true
        }

    }

    /**
     * Returns false in every case, including after handling an item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_profile -> {
                navigateTo(R.id.action_moveToProfile)
            }
            R.id.menu_my_money -> {
                openMyMoneyDialog()
            }

        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The profile item must have an action view; the !! throws if the layout gives none.
        val profileView = menu.findItem(R.id.menu_profile).actionView

        val userImageView = profileView!!.findViewById<ShapeableImageView>(R.id.toolbar_icon)
        val requestManager = Glide.with(this)
        // Image URL kept under the user_image_url preference key; the placeholder shows until it
        // loads.
        val imageUrl = PrefsHolder.getString("user_image_url")
        requestManager.asDrawable().load(imageUrl).placeholder(R.drawable.ic_placeholder_artist).into(userImageView!!)
        // The image's own click listener goes to the same profile destination as the menu_profile
        // branch above.
        userImageView!!.setOnClickListener { navigateTo(R.id.action_moveToProfile) }
    }
}
