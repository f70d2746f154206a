// Stand-in for the Unity Ads SDK, which no registry serves and whose ad server can't be had:
// it serves blank ads for the placements a new game has, so that the app's ad code runs.
package com.unity3d.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper

object UnityAds {
    enum class FinishState { ERROR, SKIPPED, COMPLETED }
    enum class UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR }

    private val placements = listOf("video", "rewardedVideo", "banner")
    private val listeners = mutableListOf<IUnityAdsListener>()
    private var initialized = false

    fun initialize(activity: Activity, gameId: String, testMode: Boolean) {
        initialized = true
        listeners.forEach(::tellReady)
    }

    fun addListener(listener: IUnityAdsListener) {
        listeners += listener
        if (initialized) tellReady(listener)
    }

    fun isReady(placementId: String) = initialized && placementId in placements

    fun show(activity: Activity, placementId: String) {
        listeners.toList().forEach {
            it.onUnityAdsStart(placementId)
            it.onUnityAdsFinish(placementId, FinishState.COMPLETED)
        }
    }

    private fun tellReady(listener: IUnityAdsListener) {
        Handler(Looper.getMainLooper()).post { placements.forEach(listener::onUnityAdsReady) }
    }
}
