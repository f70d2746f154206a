package com.belbefen.megamixx

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.squareup.picasso.PicassoProvider
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.UnityBanners
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Lets the main thread run what is due, after the clock moves on by [millis]. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The native part as goToNative opens it: the activity, its navigation and its lifecycle. */
fun nativePart(): Triple<MegaMixActivity, NavController, ActivityController<MegaMixActivity>> {
    // Android creates the manifest's providers when the process starts; Robolectric leaves that to the test.
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    val controller = Robolectric.buildActivity(MegaMixActivity::class.java).setup()
    val activity = controller.get()
    idle()
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    return Triple(activity, host.navController, controller)
}

/** Taps the view with [id] and lets what it starts run. */
fun MegaMixActivity.tap(id: Int) {
    findViewById<View>(id).performClick()
    idle(100)
}

/** The placements of the ads shown from now on. */
fun adsShown() = mutableListOf<String>().also { shown ->
    UnityAds.addListener(object : IUnityAdsListener {
        override fun onUnityAdsReady(placementId: String) {}
        override fun onUnityAdsStart(placementId: String) { shown += placementId }
        override fun onUnityAdsFinish(placementId: String, finishState: UnityAds.FinishState) {}
        override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {}
    })
}

@RunWith(RobolectricTestRunner::class)
class MegaMixActivityTest {
    @Test
    fun menuShowsAboveOneBanner() {
        val (activity, navigation) = nativePart()
        assertEquals(R.id.baseFragment, navigation.currentDestination!!.id)

        val ads = activity.findViewById<LinearLayout>(R.id.ad_container)
        assertEquals(1, ads.childCount)
        UnityBanners.destroy()
        assertEquals(0, ads.childCount)
    }

    @Test
    fun cardsOpenTheGameAndVideoLists() {
        for ((card, list) in listOf(R.id.gameButton to R.id.gameListFragment, R.id.videoButton to R.id.videoListFragment)) {
            val (activity, navigation) = nativePart()
            activity.tap(card)
            assertEquals(list, navigation.currentDestination!!.id)
        }
    }
}
