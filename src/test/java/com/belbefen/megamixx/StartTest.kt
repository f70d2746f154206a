/*
 * Launches the app as the launcher would and follows each activity started in turn. The test
 * checks that the chain runs SplashActivity, which finishes, and then MainActivity, which loads
 * the start page.
 */
package com.belbefen.megamixx

import android.app.Activity
import android.content.Intent
import android.os.Looper
import kotlinx.android.synthetic.main.activity_main.webview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts an activity as Android would and follows every activity it starts in turn. */
fun follow(intent: Intent): List<ActivityController<Activity>> {
    val started = mutableListOf<ActivityController<Activity>>()
    var next: Intent? = intent
    // Each step builds the activity from the previous intent and idles the main looper, so work it
    // has posted runs before nextStartedActivity is read. The chain ends when an activity starts
    // nothing.
    while (next != null) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, next).setup()
        shadowOf(Looper.getMainLooper()).idle()
        started += controller
        next = shadowOf(controller.get()).nextStartedActivity
    }
    return started
}

/** The launcher's tap on the app's icon, from the manifest's MAIN/LAUNCHER entry. */
fun launch(): List<ActivityController<Activity>> {
    val app = RuntimeEnvironment.getApplication()
    // !! throws if the manifest has no launcher entry for the package.
    return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensTheStartPage() {
        val started = launch().map { it.get() }
        val landed = started.last()
        val url = shadowOf(landed.webview).lastLoadedUrl
        // Printed for the test log only; the asserts below do the checking.
        println("Started ${started.first().javaClass.simpleName}, landed on ${landed.javaClass.simpleName} loading $url")

        assertEquals(listOf(SplashActivity::class.java, MainActivity::class.java), started.map { it.javaClass })
        assertTrue(started.first().isFinishing)
        assertEquals("https://app.example/com.belbefen.megamixx.html?", url)
    }
}
