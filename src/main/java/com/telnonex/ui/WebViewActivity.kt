/*
 * Shows a web page with a title from the "screen_title" extra and an address from "loading_url".
 * Addresses containing "pdf" are first wrapped in a document-viewer address. PaymentWebViewClient
 * receives the WebView's page events.
 */
package com.telnonex.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.profile2.PaymentWebViewClient
import com.telnonex.R

class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        // The !! operators throw if a view is missing or the intent has no extras.
        val t = findViewById<TextView>(R.id.toolbar_title)!!
        t.text = intent.extras!!.getString("screen_title")
        findViewById<ImageView>(R.id.toolbar_back)!!.setOnClickListener {
            onBackClicked(this, it)
        }
        val webView: WebView = findViewById<WebView>(R.id.webView)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.webViewClient = PaymentWebViewClient()
        var url = intent.extras!!.getString("loading_url")
        // PDF links are shown through the Google Docs viewer
        if (url!!.contains("pdf")) {
            url = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url)
        }
        webView.loadUrl(url)
    }

    private fun onBackClicked(t: WebViewActivity, it: View) {
        t.onBackPressed()
    }


}
