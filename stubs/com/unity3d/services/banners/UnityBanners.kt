// Stand-in for the Unity Ads SDK's banners, which no registry serves: a loaded banner is a plain
// blank strip, the placeholder of an ad that no ad server fills here.
package com.unity3d.services.banners

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

object UnityBanners {
    private var listener: IUnityBannerListener? = null
    private var loadedPlacement: String? = null

    fun setBannerListener(listener: IUnityBannerListener) {
        this.listener = listener
    }

    fun loadBanner(activity: Activity, placementId: String) {
        val banner = View(activity).apply {
            setBackgroundColor(Color.rgb(0x8E, 0x24, 0xAA))
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (50 * resources.displayMetrics.density).toInt()
            )
        }
        loadedPlacement = placementId
        listener?.onUnityBannerLoaded(placementId, banner)
    }

    fun destroy() {
        val placement = loadedPlacement ?: return
        loadedPlacement = null
        listener?.onUnityBannerUnloaded(placement)
    }
}
