/*
 * Tests the web start page under Robolectric, each on a fresh launch. They cover the WebView's
 * settings and bridge registration, console logging, the script run when a page finishes and the
 * device id in the URL. They also cover how shouldOverrideUrlLoading routes links to the page,
 * another app or MegaMixActivity, and Utils' preferences.
 */
package com.belbefen.megamixx

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.webkit.ConsoleMessage
import com.adjust.sdk.webbridge.AdjustBridge
import com.belbefen.megamixx.utils.Utils
import kotlinx.android.synthetic.main.activity_main.webview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The launch chain's last activity is the MainActivity that holds the start page.
     */
    private fun startPage() = launch().last()

    @Test
    fun startPageRunsItsScriptsThroughTheBridge() {
        val controller = startPage()
        val main = controller.get() as MainActivity
        val web = main.webview
        assertTrue(web.settings.javaScriptEnabled && web.settings.domStorageEnabled)
        assertSame(web, AdjustBridge.webView)

        // The console line number, 7, becomes part of the log tag, and the message becomes the log
        // text.
        shadowOf(web).webChromeClient!!.onConsoleMessage(ConsoleMessage("hi", "page.js", 7, ConsoleMessage.MessageLevel.LOG))
        assertTrue(ShadowLog.getLogsForTag("WebBridge: 7").any { it.msg == "hi" })

        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        // When a page finishes, the page's sendExtScheme is called with the extmegadirect scheme
        // through evaluateJavascript.
        assertEquals("sendExtScheme('extmegadirect://app?');", shadowOf(web).lastEvaluatedJavascript)

        // Back does not finish the start page, and destroying the activity clears the bridge's web
        // view.
        main.onBackPressed()
        assertFalse(main.isFinishing)

        controller.destroy()
        assertNull(AdjustBridge.webView)
    }

    @Test
    fun startPageCarriesTheDeviceId() {
        // An ANDROID_ID of the literal string "null" gives an empty query; any other id follows
        // the ?.
        for ((deviceId, query) in listOf("null" to "", "a1b2c3" to "a1b2c3")) {
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
            val main = startPage().get() as MainActivity
            assertEquals("https://app.example/com.belbefen.megamixx.html?$query", shadowOf(main.webview).lastLoadedUrl)
        }
    }

    @Test
    fun linksStayOpenAnotherAppOrFallBackToTheNativePart() {
        val handled = listOf("tg://resolve?domain=megamix", "https://app.example/offer")
        for (url in handled) {
            shadowOf(app.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "other.app.View" } })
        }
        // checkActivities(true) makes startActivity throw for intents that nothing resolves; only
        // the two handled URLs resolve, and both go to other.app.
        shadowOf(app).checkActivities(true)

        fun route(url: String): Triple<Boolean, Intent?, Boolean> {
            val main = startPage().get() as MainActivity
            val overridden = shadowOf(main.webview).webViewClient.shouldOverrideUrlLoading(main.webview, url)
            return Triple(overridden, shadowOf(main).nextStartedActivity, main.isFinishing)
        }

        // An https page that no other app claims stays in the WebView: the call returns false,
        // starts no intent and does not finish.
        assertEquals(Triple(false, null, false), route("https://app.example/page"))

        val (_, other, finished) = route(handled[0])
        assertEquals(Uri.parse(handled[0]), other!!.data)
        assertTrue(finished)

        // The text after ? in an extmegadirect link is the target. A resolvable target is passed
        // on under the url extra, and the page finishes.
        val (overridden, target, left) = route("extmegadirect://app?${handled[1]}")
        assertTrue(overridden && left)
        assertEquals(handled[1], target!!.getStringExtra("url"))

        // A link with no target, or with one no app handles, falls back to MegaMixActivity.
        for (url in listOf("extmegadirect://app", "extmegadirect://app?nothing://here")) {
            val (_, native, stays) = route(url)
            assertEquals(ComponentName(app, MegaMixActivity::class.java), native!!.component)
            assertFalse(stays)
        }
    }

    @Test
    fun utilsStoresAndReadsPreferences() {
        val utils = Utils()
        // Unset keys return the given default.
        assertEquals("none", utils.getData(app, "page", "none"))
        utils.saveData(app, "page", "https://app.example/")
        assertEquals("https://app.example/", utils.getData(app, "page", "none"))

        assertTrue(utils.getDataBool(app, "seen", true))
        utils.saveDataBool(app, "seen", false)
        assertFalse(utils.getDataBool(app, "seen", true))
    }
}
