/*
 * Shows a hosted payment page in a WebView and turns its redirects into navigation to a payment
 * status screen. When the fragment is created it sends one analytics state event. Once the view
 * exists it configures the WebView, attaches a chrome client that drives the loading indicator,
 * exposes a JavaScript bridge, loads the URL from the navigation arguments and installs
 * PaymentWebViewClient. That client intercepts each request and keeps ordinary pages in the same
 * WebView. When a success path or a status query parameter appears, it maps it to a
 * RazorPayPaymentStatus and navigates with the master class data from the arguments.
 */
package com.telnonex.ui.telnonex2.masterclass

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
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

import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions

import app.home.BaseFragment
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.analytics2.AnalyticsDispatcher
import app.logtag.cart.CartLogTag
import app.ui.binding.PaymentWebviewBinding
import masterclass.ui.args.PaymentWebViewFragmentArgs

import com.telnonex.R

import timber.log.Timber

class PaymentWebViewFragment : BaseFragment() {
    /**
     * Extension helpers live in the companion so they can reach the private binding; each acts on
     * the fragment instance it is called on.
     */
    companion object {
        private fun PaymentWebViewFragment.showProgress(){
            // The toolbar binding's root layout is the loading indicator: visible while loading,
            // gone when loading ends.
            binding.toolbarBinding.rootLayout.visibility = View.VISIBLE
        }
        private fun PaymentWebViewFragment.hideProgress(){
            binding.toolbarBinding.rootLayout.visibility = View.GONE
        }
        /**
         * The view argument is ignored; every call just navigates up.
         */
        private fun PaymentWebViewFragment.onBackClick(view: View) {
            navigateUp()
        }
    }
    private lateinit var binding: PaymentWebviewBinding
    private var webAppInterface: WebAppInterface? = null

    /**
     * Holds the navigation arguments despite its name: url, masterClassId and masterClass, used
     * for the first load and for every status bundle.
     */
    val viewModel: PaymentWebViewFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tag  = CartLogTag::class.java.simpleName
        // Joined with a pipe after the fixed prefix, so allEvents becomes
        // demoapp-and|checkout|select payment method; a separator is added only once the builder
        // is non-blank.
        val events = arrayListOf("checkout","select payment method")
        val eventEvars = StringBuilder("demoapp-and")
        val allEvents = events.fold(eventEvars) { string, event ->
            if (string.isNotBlank()) string.append("|")
            string.append(event)
        }.toString()

        val pageNames = arrayListOf("payment page")
        // Starts empty, so the first name gets no leading separator and allPages is just payment
        // page.
        val pageShellName = StringBuilder()
        val allPages = pageNames.fold(pageShellName) { string, event ->
            if (string.isNotBlank()) string.append("|")
            string.append(event)
        }.toString()

        // The joined events go into pageName and the joined page names into newPageName.
        val data = AdobeTrackStateEvent (
            pageName = allEvents,
            newPageName = allPages,
            subSection = "masterclass",
            assetType = "masterclass",
            newAssetType ="masterclass",
            pageLocation = "masterclass",
            adobeEvent = "")
        Timber.d("$tag:logOnLoad:adobeOnLoad:${data}")
        val event = AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(data))
        // Sent once per fragment creation, before any view exists.
        AnalyticsDispatcher.dispatchProviders(arrayListOf<AnalyticsEvent>(event))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = PaymentWebviewBinding.inflate(inflater)
        setToolbarHidden(false)

        return binding.root
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener {
            onBackClick(it)
        }

        // The bridge object is created only while a context is available; without one, no
        // JavaScript interface is added below.
        context?.let { ctx ->
            webAppInterface = WebAppInterface(ctx)
        }

        binding.webView.settings?.javaScriptEnabled = true
        binding.webView.settings?.domStorageEnabled = true

        // History, form data and the disk cache are wiped, and LOAD_NO_CACHE is then set, so each
        // payment session starts without stored pages or entered data.
        binding.webView.clearHistory()
        binding.webView.clearFormData()
        binding.webView.clearCache(true)

        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.isVerticalScrollBarEnabled = true
        binding.webView.isHorizontalScrollBarEnabled = true

        binding.webView.webChromeClient = object :WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Any progress below 100 shows the indicator and 100 hides it; onPageFinished also
                // hides it.
                if(newProgress == 100){
                    hideProgress()
                }else{
                    showProgress()
                }
            }
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
        }

        // Exposed to page script under the name MobileApp.
        webAppInterface?.let { interFace->
            binding.webView.addJavascriptInterface(interFace,"MobileApp")
        }

        // A null url argument is passed as an empty string.
        binding.webView.loadUrl(viewModel.url.orEmpty())
        binding.webView.webViewClient = PaymentWebViewClient()
    }

    /**
     * Decides for every navigation inside the WebView whether to stay on the page or leave for the
     * status screen.
     */
    inner class PaymentWebViewClient :WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Clearing history after every finished page leaves the WebView with no back entries.
            view?.clearHistory()
            hideProgress()
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            // On API 23 and above the request URL and description are logged; older devices log
            // the error object's string form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Timber.d("onReceivedError : Request : " + request.url + " error : " + error.description);
            } else {
                Timber.d("onReceivedError : $error");
            }

        }

        /**
         * Every path returns true, so the WebView never follows a request by itself; allowed pages
         * are reloaded explicitly with loadUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            Timber.d("shouldOverrideUrlLoading: ${request.url}")

            try {
                // Opaque URIs such as mailto: or tel: links are dropped without navigating.
                if (!request.url.isHierarchical){
                    return true
                }

                // A success path goes straight to the status screen as PAID, with no back-stack
                // popping.
                if (request.url.path?.contains("masterclass/booking/success") == true){
                    navigateTo(
                        R.id.action_paymentWebViewFragment_to_paymentStatusFragment,
                        bundleOf(
                            "payment_status" to RazorPayPaymentStatus.PAID,
                            "masterClassId" to viewModel.masterClassId,
                            "master_class" to viewModel.masterClass
                        )
                    )

                    return true
                }

                // Without the payment link status parameter, only a failed status from the payment
                // host leaves the page; anything else stays in the WebView.
                if (!request.url.queryParameterNames.contains("razorpay_payment_link_status")){

                    // The host check is a substring match, and the status comparison ignores case,
                    // so status=FAILED also counts; popUpTo with inclusive false keeps this
                    // fragment below the status screen.
                    if (request.url.host?.contains("api.razorpay.com") == true
                        && request.url.queryParameterNames.contains("status")
                        && request.url.getQueryParameter("status").equals("failed", true)){
                        navigateToWithOptions(
                            R.id.action_paymentWebViewFragment_to_paymentStatusFragment,
                            bundleOf(
                                "payment_status" to RazorPayPaymentStatus.FAILED,
                                "masterClassId" to viewModel.masterClassId
                            ),
                            navOptions {
                                popUpTo(R.id.paymentWebViewFragment){
                                    inclusive = false
                                }
                            }
                        )
                        return true
                    }

                    // The page is reloaded in the same WebView, and returning true replaces the
                    // WebView's own handling of the request.
                    binding.webView.loadUrl(request.url?.toString().orEmpty())
                    showProgress()
                    return true
                }

                // Payment link callback: route by the reported status
                try {
                    // The when below matches case-sensitively, so a value like Paid falls into
                    // else and becomes NONE.
                    val paymentStatus = request.url.getQueryParameter("razorpay_payment_link_status")
                    Timber.d("paymentStatus:$paymentStatus")
                    // A blank or missing value navigates nowhere but still returns true, so the
                    // URL is not loaded.
                    if (!paymentStatus.isNullOrBlank()){
                        // -1 marks the plain navigateTo path; only the failed case sets a real
                        // destination for popUpTo.
                        var destinationId = -1
                        val bundle = when(paymentStatus){
                            "paid" -> {
                                bundleOf(
                                    "payment_status" to RazorPayPaymentStatus.PAID,
                                    "masterClassId" to viewModel.masterClassId,
                                    "master_class" to viewModel.masterClass
                                )
                            }
                            "pending" -> {
                                bundleOf(
                                    "payment_status" to RazorPayPaymentStatus.PENDING,
                                    "masterClassId" to viewModel.masterClassId,
                                    "master_class" to viewModel.masterClass
                                )
                            }
                            "failed" -> {
                                // Failure pops back to this fragment but keeps it, and the bundle
                                // also carries the original payment url.
                                destinationId = R.id.paymentWebViewFragment
                                bundleOf(
                                    "payment_status" to RazorPayPaymentStatus.FAILED,
                                    "url" to viewModel.url,
                                    "masterClassId" to viewModel.masterClassId,
                                    "master_class" to viewModel.masterClass)

                            }
                            else -> {
                                bundleOf("payment_status" to RazorPayPaymentStatus.NONE)
                            }
                        }

                        if (destinationId != -1){
                            navigateToWithOptions(
                                R.id.action_paymentWebViewFragment_to_paymentStatusFragment,
                                bundle,
                                navOptions {
                                    popUpTo(destinationId){inclusive = false}

                                }
                            )
                            return true
                        }

                        navigateTo(
                            R.id.action_paymentWebViewFragment_to_paymentStatusFragment,
                            bundle
                        )

                    }

                    // Reached with or without navigation, so a URL carrying the link status is
                    // never shown in the WebView.
                    return true

                }catch (e:Exception) {
                    // An error here is only logged; control falls through to the final return
                    // true.
                    Timber.d("shouldOverrideUrlLoading Exception:$e")
                }
            }catch (ee : Exception){
                // Failures outside the inner block are shown to the user as a long toast.
                showLongToast(ee.localizedMessage.orEmpty())
            }

            return true
        }

        /**
         * Returning false lets the WebView load the URL itself, skipping every check in the
         * request-based override; this overload is called on devices below API 24.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Timber.d("Loading URL in shouldOverrideUrlLoading ${url}")
            return false
        }

        /**
         * After the default handling in super, only the primary error code is logged.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
            Timber.d("onReceivedSslError : ${error.primaryError}");
        }
    }

    /**
     * Page script can call MobileApp.redirect, which only logs the given URL.
     */
    inner class WebAppInterface(mContext: Context)
    {

        @JavascriptInterface
        fun redirect( webUrl: String) {
            Timber.d("Loading URL Host WebToAppInterface :  ${webUrl}");
        }

    }
}
