/*
 * Tests the video screens under Robolectric. They cover the list loaded in the background and
 * shown as three cards, and a tap that shows an ad and then plays the chosen video with a media
 * controller. They also cover the error toast on both screens and Model's cached read of its list.
 */
package com.belbefen.megamixx

import android.content.ContextWrapper
import android.content.res.AssetManager
import android.widget.ImageView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belbefen.megamixx.data.Model
import com.belbefen.megamixx.utils.LoadVideo
import com.belbefen.megamixx.viewModel.VideoViewModel
import com.belbefen.megamixx.viewModel.WebViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class VideoTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Lets the main thread run until [done] holds, while the loads run on their own threads. */
    private fun waitFor(done: () -> Boolean) {
        // Tries up to 200 rounds of 10 ms real sleep plus 20 ms of looper time, roughly 2 s in
        // all, before failing.
        repeat(200) {
            if (done()) return
            Thread.sleep(10)
            idle(20)
        }
        throw AssertionError("gave up waiting")
    }

    private fun MegaMixActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun videoListShowsTheVideosAndATapPlaysOneAfterAnAd() {
        val shown = adsShown()
        val (activity, navigation) = nativePart()
        activity.tap(R.id.videoButton)
        val cards = activity.findViewById<RecyclerView>(R.id.videoRecycler)
        waitFor { cards.childCount == 3 }
        for (i in 0 until 3) {
            val thumbnail = cards.getChildAt(i).findViewById<ImageView>(R.id.thumbnail)
            assertEquals(R.drawable.ic_image, shadowOf(thumbnail.drawable).createdFromResId)
        }

        activity.tap(R.id.buttonBack)
        assertEquals(R.id.baseFragment, navigation.currentDestination!!.id)
        // Returning rebuilds the list screen, which must fill with three cards again.
        activity.tap(R.id.videoButton)
        waitFor { activity.findViewById<RecyclerView>(R.id.videoRecycler).childCount == 3 }

        // Taps the second card, whose video URL ends in 2.mp4.
        activity.findViewById<RecyclerView>(R.id.videoRecycler).getChildAt(1).performClick()
        idle(100)
        assertEquals(listOf("rewardedVideo"), shown)
        assertEquals(R.id.videoFragment, navigation.currentDestination!!.id)
        val player = activity.findViewById<VideoView>(R.id.videoView)
        waitFor { shadowOf(player).videoURIString != null }
        assertEquals("https://app.example/videos/2.mp4", shadowOf(player).videoURIString)
        // The player was given a media controller, read here from the private mMediaController
        // field.
        assertNotNull(ReflectionHelpers.getField(player, "mMediaController"))
    }

    @Test
    fun bothScreensToastTheErrorWhenTheVideosCannotBeLoaded() {
        val (activity, navigation) = nativePart()
        activity.tap(R.id.videoButton)
        // Setting Error straight into the screen's view model is enough to raise the toast; no
        // failed load is needed.
        ViewModelProvider(activity.screen())[VideoViewModel::class.java].load.value = LoadVideo.Error()
        assertEquals(app.getString(R.string.error_message), ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // Opens the video screen directly with argument 1, so no list tap and no ad come first.
        navigation.navigate(VideoListFragmentDirections.actionMovieListFragmentToWebFragment(1))
        idle()
        ViewModelProvider(activity.screen())[WebViewModel::class.java].load.value = LoadVideo.Error()
        assertEquals(app.getString(R.string.error_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun modelReadsTheVideosOncePerProcess() {
        // Clears Model's cached list so that the first read below really reads the file.
        ReflectionHelpers.setStaticField(Model::class.java, "videoList", null)
        // Its application context throws on getAssets, so reading video.json fails.
        val unreadable = object : ContextWrapper(app) {
            override fun getApplicationContext() = object : ContextWrapper(app) {
                override fun getAssets(): AssetManager = throw FileNotFoundException("video.json")
            }
        }
        assertTrue(Model.loadVideo(unreadable) is LoadVideo.Error)

        val videos = (Model.loadVideo(app) as LoadVideo.Success).videoList
        assertEquals(listOf(1, 2, 3), videos.map { it.id })
        assertTrue(videos.all { it.url.startsWith("https://app.example/") })
        // Once read, the list comes from the cache, so the failing context now gets the same
        // videos.
        assertEquals(videos, (Model.loadVideo(unreadable) as LoadVideo.Success).videoList)
    }
}
