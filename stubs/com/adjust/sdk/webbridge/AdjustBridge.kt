// Stand-in for the Adjust web bridge, which no registry serves: it only keeps the web view that
// the page would talk to while the bridge is registered.
package com.adjust.sdk.webbridge

import android.app.Application
import android.webkit.WebView

object AdjustBridge {
    var webView: WebView? = null
        private set

    fun registerAndGetInstance(application: Application, webView: WebView): AdjustBridge {
        this.webView = webView
        return this
    }

    fun unregister() {
        webView = null
    }
}
