/*
 * A WebViewClient whose URL-override hook only calls the default, so links load as they would with
 * a plain WebViewClient.
 */
package app.profile2

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class PaymentWebViewClient :
    WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }
}
