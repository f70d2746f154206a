// What the Kotlin Android Extensions plugin generates for layout/activity_main.xml, on an Activity.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.webkit.WebView
import com.belbefen.megamixx.R

val Activity.webview: WebView get() = findViewById(R.id.webview)
