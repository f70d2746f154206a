package com.belbefen.megamixx

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.webbridge.AdjustBridge
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true

        webview.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                Log.d(
                    "WebBridge: " + consoleMessage.lineNumber(),
                    consoleMessage.message()
                )
                return true
            }
        }

        webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webview.evaluateJavascript("sendExtScheme('extmegadirect://app?');") { }
                } else {
                    webview.loadUrl("javascript:sendExtScheme('extmegadirect://app?');")
                }
            }

            // Non-http links go to other apps; if that fails, the query part is tried as the target
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("http")) {
                    return false
                }
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                    val uri = Uri.parse(url)
                    val query = uri.query
                    if (query != null) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(query)
                            intent.putExtra("url", query)
                            startActivity(intent)
                            finish()
                            return true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    goToNative()
                }
                return false
            }
        }

        AdjustBridge.registerAndGetInstance(this.application, webview)

        try {
            var androidId = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
            if (androidId == null || androidId.equals("null", ignoreCase = true)) {
                androidId = ""
            }
            webview.loadUrl("https://app.example/com.belbefen.megamixx.html?$androidId")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun goToNative() {
        startActivity(Intent(this, MegaMixActivity::class.java))
    }

    override fun onBackPressed() {}

    override fun onDestroy() {
        AdjustBridge.unregister()
        super.onDestroy()
    }

}
