package com.belbefen.megamixx

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.IUnityBannerListener
import com.unity3d.services.banners.UnityBanners

class MegaMixActivity : AppCompatActivity() {

    companion object {
        private val TAG = MegaMixActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mega_mix)

        loadAds()
    }

    private fun loadAds() {
        val unityListener = InterstitialListener()
        UnityAds.initialize(this, GAME_ID, false)
        UnityAds.addListener(unityListener)

        UnityBanners.setBannerListener(UnityBannerListener())
    }

    inner class InterstitialListener : IUnityAdsListener {
        override fun onUnityAdsReady(placementId: String) {
            UnityBanners.destroy()
            UnityBanners.loadBanner(this@MegaMixActivity, BANNER_ID)
        }

        override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {
        }

        override fun onUnityAdsStart(placementId: String) {
        }

        override fun onUnityAdsFinish(placementId: String, finishState: UnityAds.FinishState) {
        }
    }

    inner class UnityBannerListener : IUnityBannerListener {
        override fun onUnityBannerLoaded(placementId: String, view: View) {
            findViewById<LinearLayout>(R.id.ad_container).removeAllViews()
            findViewById<LinearLayout>(R.id.ad_container).addView(view)
        }
        override fun onUnityBannerUnloaded(placementId: String) {
            findViewById<LinearLayout>(R.id.ad_container).removeAllViews()
        }
        override fun onUnityBannerShow(placementId: String) {
        }
        override fun onUnityBannerClick(placementId: String) {
        }
        override fun onUnityBannerError(message: String) {
        }
        override fun onUnityBannerHide(placementId: String) {
        }
    }

}
